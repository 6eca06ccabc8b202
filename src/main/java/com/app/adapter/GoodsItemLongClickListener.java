/*
 * Forwards a long press on a goods row to the adapter listener's onItemLongClick, passing the row
 * view and the stored position.
 */
package com.app.adapter;

import android.view.View;

class GoodsItemLongClickListener implements View.OnLongClickListener{

    final GoodsListAdapter adapter;
    final GoodsListAdapter.GoodsViewHolder holder;
    final int position;

    GoodsItemLongClickListener(GoodsListAdapter adapter, GoodsListAdapter.GoodsViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v){
        if(adapter.listener != null){
            adapter.listener.onItemLongClick(holder.itemView, position);
        }
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
