/*
 * Forwards a tap on an address row to the adapter's item-click callback, passing the row's root
 * view and the position fixed when the listener was made.
 */
package com.app.adapter;

import android.view.View;

class AddressItemClickListener implements View.OnClickListener{

    final AddressAdapter adapter;
    final AddressAdapter.AddressViewHolder holder;
    final int position;

    AddressItemClickListener(AddressAdapter adapter, AddressAdapter.AddressViewHolder holder, int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        // With no callback registered, the tap is dropped.
        if(adapter.onItemClickListener != null){
            adapter.onItemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
