/*
 * Forwards a tap on a completed-order row to the adapter's clickListener, passing the row's root
 * view and the position captured at construction.
 */
package com.app.adapter;

import android.view.View;

class DoneOrderItemClickListener implements View.OnClickListener{

    final DoneOrderAdapter adapter;
    final DoneOrderAdapter.DoneOrderViewHolder holder;
    final int position;

    DoneOrderItemClickListener(DoneOrderAdapter adapter, DoneOrderAdapter.DoneOrderViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        // With no callback set, the tap is ignored.
        if(adapter.clickListener!= null){
            adapter.clickListener.onItemClick(holder.itemView, position);
        }
    }
}
