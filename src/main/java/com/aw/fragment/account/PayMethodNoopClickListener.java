/*
 * Click listener whose onClick body is empty, so a click on a view it is set on starts no action.
 */
package com.aw.fragment.account;

import android.view.View;

class PayMethodNoopClickListener implements View.OnClickListener {

    final PayMethodFragment fragment;

    PayMethodNoopClickListener(PayMethodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
