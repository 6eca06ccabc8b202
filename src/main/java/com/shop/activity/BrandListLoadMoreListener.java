/*
 * Forwards the list's load-more event to BrandListActivity.loadMoreBrands, reaching the activity
 * through the first-page callback that created it.
 */
package com.shop.activity;

import com.aw.view.AnimRFRecyclerView;

/**
 * 加载更多
 *
 */
class BrandListLoadMoreListener implements AnimRFRecyclerView.OnLoadMoreListener {
    //外部Ref
    final BrandListLoadCallback callback;

    BrandListLoadMoreListener(BrandListLoadCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onLoadMore() {
        callback.activity.loadMoreBrands();
    }
}
