package com.shop.activity;

import android.view.View;

/**
 * Confirm-button listener that does nothing itself; it only holds the callback.
 */
class NoOpClickListener implements View.OnClickListener {
    final NewPersonStateCallback callback;

    NoOpClickListener(NewPersonStateCallback paramNewPersonStateCallback) {
        this.callback = paramNewPersonStateCallback;
    }

    @Override
    public void onClick(View paramView) {
    }
}
