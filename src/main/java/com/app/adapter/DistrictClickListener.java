/*
 * Finishes address selection when a district is tapped. The adapter's province and city, plus the
 * tapped district's name, are saved to SharedPrefs under the keys province, city and district.
 * AddressActivity then steps back with backFragment(3).
 */
package com.app.adapter;

import android.view.View;

import com.aw.fragment.account.AddressActivity;
import com.aw.model.DistrictModel;
import com.aw.util.SharedPrefs;

class DistrictClickListener implements View.OnClickListener {
    final AddressDistrictAdapter adapter;
    final int position;

    DistrictClickListener(AddressDistrictAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SharedPrefs.putString(this.adapter.context, "province", this.adapter.province);
        SharedPrefs.putString(this.adapter.context, "city", this.adapter.city);
        SharedPrefs.putString(this.adapter.context, "district", this.adapter.districtList.get(this.position).getName());
        ((AddressActivity) this.adapter.activity).backFragment(3);
    }
}
