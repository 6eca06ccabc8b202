/*
 * Forwards a tap on a CareBabyAdapter row to the adapter's listener, with the holder's item view
 * and the captured position. Nothing happens while no listener is set.
 */
package com.app.adapter;

import android.view.View;

class CareBabyItemClickListener implements View.OnClickListener {
    final CareBabyAdapter adapter;
    final CareBabyAdapter.CareBabyViewHolder holder;
    final  int position;
    CareBabyItemClickListener(CareBabyAdapter adapter,CareBabyAdapter.CareBabyViewHolder holder,int position){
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
