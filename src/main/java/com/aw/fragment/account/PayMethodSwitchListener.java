/*
 * Calls fragment.updateAliAmount on every checked change and ignores isChecked, so the fragment
 * must read the current button states itself when recomputing.
 */
package com.aw.fragment.account;

import android.widget.CompoundButton;

class PayMethodSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final PayMethodFragment fragment;

    PayMethodSwitchListener(PayMethodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        fragment.updateAliAmount();
    }
}
