/*
 * Forwards a long press on a CareBabyAdapter row to the adapter's listener, unless no listener is
 * set.
 */
package com.app.adapter;

import android.view.View;

class CareBabyItemLongClickListener implements View.OnLongClickListener {
    final CareBabyAdapter adapter;
    final CareBabyAdapter.CareBabyViewHolder holder;
    final int position;
    CareBabyItemLongClickListener(CareBabyAdapter adapter,CareBabyAdapter.CareBabyViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public boolean onLongClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onItemLongClick(holder.itemView, position);
        }
        // False keeps the long press unconsumed, so a click may still follow on release.
        return false;
    }
}
