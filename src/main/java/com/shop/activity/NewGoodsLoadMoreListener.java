/*
 * Load-more listener installed after a successful first page. Each load-more event calls
 * requestNextPage on the activity, reached through the callback.
 */
package com.shop.activity;

import com.aw.view.AnimRFRecyclerView;

class NewGoodsLoadMoreListener implements AnimRFRecyclerView.OnLoadMoreListener {

    final NewGoodsLoadCallback owner;

    NewGoodsLoadMoreListener(NewGoodsLoadCallback newGoodsLoadCallback) {
        owner = newGoodsLoadCallback;
    }

    @Override
    public void onLoadMore() {
        owner.activity.requestNextPage();
    }
}
