/*
 * Forwards a long press on a magazine row to the adapter listener's onItemLongClick, passing the
 * row view and the stored position.
 */
package com.app.adapter;

import android.view.View;

class MagazineItemLongClickListener implements View.OnLongClickListener{

    final MagzineAdapter adapter;
    final MagzineAdapter.MagzineViewHolder holder;
    final int position;

    MagazineItemLongClickListener(MagzineAdapter adapter, MagzineAdapter.MagzineViewHolder holder, int position){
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
