/*
 * Forwards a tap on a magazine row to the adapter's listener, passing the row's root view and the
 * position fixed at construction. Nothing happens when no listener is set.
 */
package com.app.adapter;

import android.view.View;

class MagazineItemClickListener implements View.OnClickListener{

    final MagzineAdapter adapter;
    final MagzineAdapter.MagzineViewHolder holder;
    final int position;

    MagazineItemClickListener(MagzineAdapter adapter, MagzineAdapter.MagzineViewHolder holder, int position){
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
