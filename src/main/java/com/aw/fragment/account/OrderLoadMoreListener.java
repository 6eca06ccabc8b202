/*
 * Load-more listener that asks the fragment reached through its callback to load the next page,
 * passing false so results are appended.
 */
package com.aw.fragment.account;

import com.aw.view.AnimRFRecyclerView;

class OrderLoadMoreListener implements AnimRFRecyclerView.OnLoadMoreListener {

    final OrderListLoadCallback holder;

    OrderLoadMoreListener(OrderListLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadMore() {
        holder.fragment.loadData(false);
    }
}
