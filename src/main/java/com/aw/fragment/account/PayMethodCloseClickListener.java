/*
 * On click, opens the order list first and then finishes the hosting PayActivity;
 * fragment.activity must be a PayActivity for the cast.
 */
package com.aw.fragment.account;

import android.view.View;

class PayMethodCloseClickListener implements View.OnClickListener {

    final PayMethodFragment fragment;

    PayMethodCloseClickListener(PayMethodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openOrderList();
        ((PayActivity) fragment.activity).finish();
    }
}
