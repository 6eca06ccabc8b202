/*
 * Starts the city step of address selection when a province row is tapped. That province's city
 * list and name go into a Bundle under the keys citys and province. The Bundle becomes the
 * arguments of a new SelectCityAddressFragment, which AddressActivity shows through changeFragment
 * with false.
 */
package com.app.adapter;

import android.os.Bundle;
import android.view.View;

import com.aw.fragment.account.AddressActivity;
import com.aw.fragment.account.SelectCityAddressFragment;
import com.aw.model.ProvinceModel;

import java.io.Serializable;

class ProvinceClickListener implements View.OnClickListener {
    final AddressProvinceAdapter adapter;
    final int position;

    ProvinceClickListener(AddressProvinceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("citys", (Serializable) this.adapter.provinceList.get(this.position).getCityList());
        bundle.putString("province", this.adapter.provinceList.get(this.position).getName());
        SelectCityAddressFragment cityFragment = new SelectCityAddressFragment();
        cityFragment.setArguments(bundle);
        ((AddressActivity) this.adapter.activity).changeFragment(cityFragment, false);
    }
}
