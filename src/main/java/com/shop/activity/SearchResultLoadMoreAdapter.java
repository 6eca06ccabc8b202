/*
 * Forwards load-more events from the results list to the activity's requestMoreGoods(), reaching
 * the activity through the first-page callback that installed it.
 */
package com.shop.activity;

import com.aw.view.AnimRFRecyclerView.OnLoadMoreListener;

class SearchResultLoadMoreAdapter implements OnLoadMoreListener {
    final SearchResultFirstPageCallback parent;

    SearchResultLoadMoreAdapter(SearchResultFirstPageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadMore() {
        parent.activity.requestMoreGoods();
    }
}
