/*
 * Forwards a family row tap to the adapter's listener with the row's root view and the position
 * fixed at construction. Nothing happens when no listener is set.
 */
package com.app.adapter;

import android.view.View;

class FamilyItemClickListener implements View.OnClickListener{

    final FamilyAdapter adapter;
    final FamilyAdapter.FamilyViewHolder holder;
    final int position;

    FamilyItemClickListener(FamilyAdapter adapter, FamilyAdapter.FamilyViewHolder holder, int position){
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
