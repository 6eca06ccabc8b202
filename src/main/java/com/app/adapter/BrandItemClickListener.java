/*
 * Forwards a BrandListAdapter row click to the adapter's listener, with the holder's item view and
 * the position given at construction.
 */
package com.app.adapter;

import android.view.View;

class BrandItemClickListener implements View.OnClickListener {
    final BrandListAdapter adapter;
    final BrandListAdapter.BrandViewHolder holder;
    final int position;

    BrandItemClickListener(BrandListAdapter adapter, BrandListAdapter.BrandViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a listener set after binding still gets clicks.
        if (adapter.listener != null)
            adapter.listener.onItemClick(holder.itemView, position);
    }
}
