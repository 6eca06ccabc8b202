/*
 * Forwards a click on an order goods item to the adapter's item listener, if one is set, passing
 * the holder's item view and the position captured at bind time; with no listener the click does
 * nothing.
 */
package com.app.adapter;

import android.view.View;

class OrderGoodsItemClickListener implements View.OnClickListener {
    final OrderGoodsAdapter adapter;
    final OrderGoodsAdapter.OrderGoodsViewHolder viewHolder;
    final int position;

    OrderGoodsItemClickListener(OrderGoodsAdapter adapter, OrderGoodsAdapter.OrderGoodsViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(viewHolder.itemView, position);
        }
    }
}
