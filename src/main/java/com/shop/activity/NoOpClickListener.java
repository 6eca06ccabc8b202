/*
 * Click listener with an empty body, used as the button action of a dialog.
 */
package com.shop.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final NewPersonStateCallback callback;

    NoOpClickListener(NewPersonStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View paramView) {
    }
}
