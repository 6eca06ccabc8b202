/*
 * Forwards a tap on a CareBabyCatagoryAdapter row to the adapter's listener, passing the holder's
 * item view and the position captured at creation. Nothing happens while no listener is set.
 */
package com.app.adapter;

import android.view.View;

class CareBabyCategoryClickListener implements View.OnClickListener {
    final CareBabyCatagoryAdapter adapter;
    final CareBabyCatagoryAdapter.CatagoryViewHolder holder;
    final int position;
    CareBabyCategoryClickListener(CareBabyCatagoryAdapter adapter,CareBabyCatagoryAdapter.CatagoryViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onItemClick(holder.itemView, position);
        }
    }
}
