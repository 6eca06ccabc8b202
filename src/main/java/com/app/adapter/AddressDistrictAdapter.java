/*
 * Lists district names from districtList as tappable rows, reusing the shared
 * province/city/district row layout. Each row's container gets a DistrictClickListener built from
 * this adapter and the bound position. The province and city strings and the activity sit in
 * package-visible fields next to the list.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.model.DistrictModel;

import java.util.List;

public class AddressDistrictAdapter extends RecyclerView.Adapter<AddressDistrictAdapter.AddressDistrictHolder> {

    private LayoutInflater inflater;
    Context context;
    Activity activity;
    /**
     * Both strings are only stored here; no code in this class reads them.
     */
    String province, city;
    List<DistrictModel> districtList;

    public AddressDistrictAdapter(Context context, Activity activity, String province, String city, List<DistrictModel> districtList) {
        this.context = context;
        this.activity = activity;
        this.province = province;
        this.city = city;
        this.districtList = districtList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AddressDistrictHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_address_province_city_district, parent, false);
        AddressDistrictHolder districtHolder = new AddressDistrictHolder(view);
        return districtHolder;
    }

    @Override
    public void onBindViewHolder(AddressDistrictHolder holder, int position) {
        holder.nameText.setText(districtList.get(position).getName());
        // The position is fixed at bind time and indexes districtList.
        holder.itemLayout.setOnClickListener(new DistrictClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // districtList is kept by reference, so changes made by the caller need a notify call
        // before the view reflects them.
        return districtList.size();
    }

    /**
     * Caches the name text and the row container that receives clicks.
     */
    public class AddressDistrictHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private LinearLayout itemLayout;

        public AddressDistrictHolder(View view){
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_province_city_district);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_province_city_district);
        }
    }
}
