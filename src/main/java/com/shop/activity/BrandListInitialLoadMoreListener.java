/*
 * Ties the brand list's load-more gesture to a timed task. The scheduled task gets this listener,
 * and through its fields it reaches the activity and the handler.
 */
package com.shop.activity;

import android.os.Handler;

import com.aw.view.AnimRFRecyclerView.OnLoadMoreListener;

/**
 * Loads nothing itself. After 2000 ms, BrandListLoadDoneTask runs on the given handler.
 */
class BrandListInitialLoadMoreListener implements OnLoadMoreListener {
    final BrandListActivity activity;
    final Handler handler;

    BrandListInitialLoadMoreListener(BrandListActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new BrandListLoadDoneTask(this), 2000L);
    }
}
