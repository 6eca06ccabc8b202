/*
 * Lists ClothTicketBean records in a ListView. Each row shows a description built by
 * WealthType.getWealthType, a time and an amount string. The amount is colored by the sign of the
 * numeric amount. addItems and clear edit the list and refresh the view.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aw.R;
import com.aw.request.bean.user.ClothTicketBean;
import com.aw.request.bean.user.enums.WealthType;

import java.util.List;

public class ClothTicketAdapter extends BaseAdapter{
		
	Context context;
	LayoutInflater inflater;
	/**
	 * This is the caller's list itself, so addItems and clear change that same object.
	 */
	List<ClothTicketBean> items;

	@Override
	public Object getItem(int i) {
		return getClothTicket(i);
	}

	public ClothTicketAdapter(Context context, List<ClothTicketBean> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public ClothTicketBean getClothTicket(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ClothTicketViewHolder clothTicketViewHolder;
		// A new row gets a ClothTicketViewHolder stored as its tag, and a recycled row gets its
		// holder back from the tag, so findViewById runs only once per row view.
		if (view == null) {
			view = inflater.inflate(R.layout.item_user_cloth_list, null);
			clothTicketViewHolder = new ClothTicketViewHolder(view);
			view.setTag(clothTicketViewHolder);
		}else {
			clothTicketViewHolder = (ClothTicketViewHolder) view.getTag();
		}
		clothTicketViewHolder.contentView
				.setText(WealthType.getWealthType(getClothTicket(i).getLg_type(), getClothTicket(i).getLg_desc()));
		clothTicketViewHolder.timeView.setText(getClothTicket(i).getLg_add_time());
		clothTicketViewHolder.moneyView.setText(getClothTicket(i).getLg_av_amountStr());
		try {
			// The color follows the parsed lg_av_amount, while the text comes from
			// getLg_av_amountStr. For example, "12.5" or "0" gives golden and "-3" gives rose red.
			if (Double.valueOf(getClothTicket(i).getLg_av_amount()) >= 0) {
				clothTicketViewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.awu_unify_golden_color));
			}else {
				clothTicketViewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.awu_unify_rose_red_color));
			}
		}catch (NumberFormatException | NullPointerException e) {
			e.printStackTrace();
			clothTicketViewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.black));
		}
		return view;
	}

	class ClothTicketViewHolder{
		TextView contentView;
		TextView timeView;
		TextView moneyView;
		
		public ClothTicketViewHolder(View view) {
			contentView = (TextView) view.findViewById(R.id.cloth_content);
			timeView = (TextView) view.findViewById(R.id.cloth_time);
			moneyView = (TextView) view.findViewById(R.id.cloth_money);
		}
	}
	
	public void addItems(List<ClothTicketBean> newItems){
        // New items are appended after the existing ones, and notifyDataSetChanged redraws the
        // list.
        items.addAll(newItems);
		notifyDataSetChanged();
	}
	
	public void clear(){
		items.clear();
		notifyDataSetChanged();
	}
}
