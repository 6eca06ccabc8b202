/*
 * Forwards a notification row tap to the adapter's listener with the row's root view and the
 * stored position. Nothing happens when no listener is set.
 */
package com.app.adapter;

import android.view.View;

class NotifyItemClickListener implements View.OnClickListener{

    final NotifyAdapter adapter;
    final NotifyAdapter.NotifyViewHolder holder;
    final int position;

    NotifyItemClickListener(NotifyAdapter adapter, NotifyAdapter.NotifyViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        if(adapter.listener != null){
            adapter.listener.onItemClick(holder.itemView, position);
        }
    }
}
