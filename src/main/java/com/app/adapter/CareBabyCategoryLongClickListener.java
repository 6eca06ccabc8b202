/*
 * Forwards a long press on a CareBabyCatagoryAdapter row to the adapter's listener with the item
 * view and the captured position. It is skipped when no listener is set.
 */
package com.app.adapter;

import android.view.View;

class CareBabyCategoryLongClickListener implements View.OnLongClickListener {
    final CareBabyCatagoryAdapter adapter;
    final CareBabyCatagoryAdapter.CatagoryViewHolder holder;
    final int position;
    CareBabyCategoryLongClickListener(CareBabyCatagoryAdapter adapter,CareBabyCatagoryAdapter.CatagoryViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public boolean onLongClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onItemLongClick(holder.itemView, position);
        }
        // Returning false leaves the long press unconsumed, so the release can still fire the
        // row's click listener.
        return false;
    }
}
