/*
 * Lists city names from cityList as tappable rows, using the row layout shared with the province
 * and district lists. A tap is handed to a CityClickListener built from this adapter and the row's
 * position.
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
import com.aw.model.CityModel;

import java.util.List;

public class AddressCityAdapter extends RecyclerView.Adapter<AddressCityAdapter.AddressCityHolder> {

    private LayoutInflater inflater;
    private Context context;
    Activity activity;
    /**
     * Only stored here, next to the activity, in package-visible fields; nothing in this class
     * reads either one.
     */
    String city;
    List<CityModel> cityList;

    public AddressCityAdapter(Context context, Activity activity, String city, List<CityModel> cityList) {
        this.context = context;
        this.activity = activity;
        this.city = city;
        this.cityList = cityList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AddressCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_address_province_city_district, parent, false);
        AddressCityHolder cityHolder = new AddressCityHolder(view);
        return cityHolder;
    }

    @Override
    public void onBindViewHolder(AddressCityHolder holder, int position) {
        holder.nameText.setText(cityList.get(position).getName());
        // Passes the bind-time position, which indexes cityList.
        holder.itemLayout.setOnClickListener(new CityClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // cityList is kept by reference, so a caller that changes it must notify the adapter
        // before the view reflects the change.
        return cityList.size();
    }

    /**
     * Caches the name text and the clickable row container.
     */
    public class AddressCityHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private LinearLayout itemLayout;

        public AddressCityHolder(View view){
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_province_city_district);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_province_city_district);
        }
    }
}
