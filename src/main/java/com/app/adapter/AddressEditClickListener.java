/*
 * Turns a click on an address row into opening the add-address fragment prefilled with that row's
 * address, shown through the hosting AddressActivity.
 */
package com.app.adapter;

import android.os.Bundle;
import android.view.View;

import com.aw.fragment.account.AddAddressFragment;
import com.aw.fragment.account.AddressActivity;

import java.io.Serializable;

class AddressEditClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final int position;

    AddressEditClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AddAddressFragment addressFragment = new AddAddressFragment();
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException unless the list element is Serializable; the fragment
        // gets it back under the key AddressInfo.
        bundle.putSerializable("AddressInfo",(Serializable)adapter.addresses.get(position));
        addressFragment.setArguments(bundle);
        ((AddressActivity)adapter.activity).changeFragment(addressFragment, false);
    }
}
