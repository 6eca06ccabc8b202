/*
 * On click, steps the hosting PayActivity back one fragment; the cast throws ClassCastException if
 * fragment.activity is another type.
 */
package com.aw.fragment.account;

import android.view.View;

class PayMethodBackClickListener implements View.OnClickListener {

    final PayMethodFragment fragment;

    PayMethodBackClickListener(PayMethodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((PayActivity) fragment.activity).backFragment();
    }
}
