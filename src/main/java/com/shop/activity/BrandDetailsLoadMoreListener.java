/*
 * Bridges the recycler's load-more event to the activity's loadMoreGoods(), reaching the activity
 * through the first-page callback that installed this listener.
 */
package com.shop.activity;

import com.aw.view.AnimRFRecyclerView.OnLoadMoreListener;

class BrandDetailsLoadMoreListener implements OnLoadMoreListener {
    final BrandDetailsFirstPageCallback parent;

    BrandDetailsLoadMoreListener(BrandDetailsFirstPageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadMore() {
        parent.activity.loadMoreGoods();
    }
}
