/*
 * Supplies rows for a list of income and spending records, each showing a description built from
 * the record's type and text, its time and its amount. Rows are recycled through a view holder
 * kept in the view's tag. addItems and clearItems change the backing list, then ask the list view
 * to redraw.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aw.R;
import com.aw.request.bean.user.IncomeSpendingBean;
import com.aw.request.bean.user.enums.WealthType;

import java.util.List;

public class IncomeSpendingAdapter extends BaseAdapter {
    /**
     * The caller's list itself is kept, so addItems and clearItems also change that list.
     */
    List<IncomeSpendingBean> items;
    Context context;
    LayoutInflater inflater;

    public IncomeSpendingAdapter(Context context, List<IncomeSpendingBean> items){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount(){
        return items.size();
    }

    @Override
    public Object getItem(int i){
        return getSpendingAt(i);
    }

    public IncomeSpendingBean getSpendingAt(int position ){
        return items.get(position);
    }

    @Override
    public long getItemId(int i){
        // The position doubles as the id, so ids shift whenever items are added or cleared.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup){
        IncomeSpendingViewHolder holder = null;
        // A null view means there is nothing to recycle, so a new row is inflated and its holder
        // stored in the tag. Otherwise the stored holder is reused, which skips the findViewById
        // lookups.
        if(view == null){
            view = inflater.inflate(R.layout.item_user_cloth_list, null);
            holder = new IncomeSpendingViewHolder(view);
            view.setTag(holder);
        }
        else{
            holder = (IncomeSpendingViewHolder) view.getTag();
        }
        holder.contentView.setText(WealthType.getWealthType(getSpendingAt(i).getLg_type(),getSpendingAt(i).getLg_desc()));
        holder.timeView.setText(getSpendingAt(i).getLg_add_time());
        holder.moneyView.setText(getSpendingAt(i).getLg_av_amount());
        return view;
    }

    public void addItems(List<IncomeSpendingBean> addedItems){
        items.addAll(addedItems);
        this.notifyDataSetChanged();
    }

    public void clearItems(){
        items.clear();
        this.notifyDataSetChanged();
    }

    class IncomeSpendingViewHolder{
        TextView contentView;
        TextView timeView;
        TextView moneyView;
        public IncomeSpendingViewHolder(View itemView){
            contentView = (TextView) itemView.findViewById(R.id.cloth_content);
            timeView = (TextView) itemView.findViewById(R.id.cloth_time);
            moneyView = (TextView) itemView.findViewById(R.id.cloth_money);
        }


    }

}
