/*
 * On click, returns the hosting AddressActivity to its previous fragment; fragment.activity must
 * be an AddressActivity for the cast to succeed.
 */
package com.aw.fragment.account;

import android.view.View;

class SelectCityBackClickListener implements View.OnClickListener {

    final SelectCityAddressFragment fragment;

    SelectCityBackClickListener(SelectCityAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((AddressActivity) fragment.activity).backFragment();
    }
}
