/*
 * Opens the district step of address selection when a city row is tapped. The city's district
 * list, the adapter's province and the city's name go into a Bundle. That Bundle becomes the
 * arguments of a new SelectDistrictAddressFragment, which AddressActivity shows through
 * changeFragment with false.
 */
package com.app.adapter;

import android.os.Bundle;
import android.view.View;

import com.aw.fragment.account.AddressActivity;
import com.aw.fragment.account.SelectDistrictAddressFragment;
import com.aw.model.CityModel;

import java.io.Serializable;

class CityClickListener implements View.OnClickListener {
    final AddressCityAdapter adapter;
    final int position;

    CityClickListener(AddressCityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("districts", (Serializable) this.adapter.cityList.get(this.position).getDistrictList());
        bundle.putString("province", this.adapter.city);
        bundle.putString("city", this.adapter.cityList.get(this.position).getName());
        SelectDistrictAddressFragment districtFragment = new SelectDistrictAddressFragment();
        districtFragment.setArguments(bundle);
        ((AddressActivity) this.adapter.activity).changeFragment(districtFragment, false);
    }
}
