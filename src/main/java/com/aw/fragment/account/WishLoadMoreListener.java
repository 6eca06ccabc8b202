/*
 * Asks WishFragment for more wishes with loadWishes(false). WishDataRequestCallback installs this
 * listener after a refresh and removes it when paging ends.
 */
package com.aw.fragment.account;

import com.aw.view.AnimRFRecyclerView;

class WishLoadMoreListener implements AnimRFRecyclerView.OnLoadMoreListener {

    final WishDataRequestCallback callback;

    WishLoadMoreListener(WishDataRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadMore() {
        callback.fragment.loadWishes(false);
    }
}
