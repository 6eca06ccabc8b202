/*
 * Forwards a tap on a BrandDetailAdapter goods row to the adapter's listener, with the row's item
 * view and the position given when this listener was built.
 */
package com.app.adapter;

import android.view.View;

class BrandGoodsItemClickListener implements View.OnClickListener {
    final BrandDetailAdapter adapter;
    final BrandDetailAdapter.GoodsViewHolder holder;
    /**
     * Fixed at construction; the holder is not asked for its current position at click time.
     */
    final int position;

    BrandGoodsItemClickListener(BrandDetailAdapter adapter, BrandDetailAdapter.GoodsViewHolder goodsViewHolder, int position) {
        this.adapter = adapter;
        this.holder = goodsViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click is ignored.
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.holder.itemView, this.position);
        }
    }
}
