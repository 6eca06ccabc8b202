/*
 * Forwards a tap on a home magazine row to the adapter's listener, passing the row's root view and
 * the position fixed when the listener was made. Nothing happens when no listener is set.
 */
package com.app.adapter;

import android.view.View;

class HomeMagazineItemClickListener implements View.OnClickListener{

    final HomeMagzineAdapter adapter;
    final HomeMagzineAdapter.HomeMagzineViewHolder holder;
    final int position;

    HomeMagazineItemClickListener(HomeMagzineAdapter adapter, HomeMagzineAdapter.HomeMagzineViewHolder holder, int position){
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
