/*
 * Lists province names from provinceList as tappable rows, in the row layout shared with the city
 * and district lists. Binding sets the name and gives the row container a ProvinceClickListener
 * that holds this adapter and the position. The activity and the list sit in package-visible
 * fields.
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
import com.aw.model.ProvinceModel;

import java.util.List;

public class AddressProvinceAdapter extends RecyclerView.Adapter<AddressProvinceAdapter.AddressProvinceViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    Activity activity;
    /**
     * Kept by reference rather than copied, so the item count and the names are read from it live.
     */
    List<ProvinceModel> provinceList;

    public AddressProvinceAdapter(Context context, Activity activity, List<ProvinceModel> provinceList) {
        this.context = context;
        this.activity = activity;
        this.provinceList = provinceList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AddressProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_address_province_city_district, parent, false);
        AddressProvinceViewHolder provinceViewHolder = new AddressProvinceViewHolder(view);
        return provinceViewHolder;
    }

    @Override
    public void onBindViewHolder(AddressProvinceViewHolder holder, int position) {
        holder.nameText.setText(provinceList.get(position).getName());
        // A new listener is made on every bind, so its position matches the row's current item.
        holder.itemLayout.setOnClickListener(new ProvinceClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return provinceList.size();
    }

    /**
     * Caches the two views that binding touches.
     */
    public class AddressProvinceViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private LinearLayout itemLayout;

        public AddressProvinceViewHolder(View view){
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_province_city_district);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_province_city_district);
        }
    }
}
