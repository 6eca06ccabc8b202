/*
 * Load-more listener that fetches the next page of completed orders.
 */
package com.aw.fragment.account;

import com.aw.view.AnimRFRecyclerView;

class RefreshListener implements AnimRFRecyclerView.OnLoadMoreListener {
    final DoneOrderListCallback parent;

    RefreshListener(DoneOrderListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadMore() {
        // false selects append mode in DoneOrderListCallback, so the new page is added after the
        // existing rows.
        this.parent.fragment.loadData(false);
    }
}
