/*
 * A load-more listener that fetches nothing: each load-more event posts a BrandDetailsLoadDoneTask
 * to the given handler with a 2000 ms delay, and that task ends the loading state.
 */
package com.shop.activity;

import android.os.Handler;

import com.aw.view.AnimRFRecyclerView.OnLoadMoreListener;

class BrandDetailsRefreshListener implements OnLoadMoreListener {
    final BrandDetailsActivity activity;
    final Handler handler;

    BrandDetailsRefreshListener(BrandDetailsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new BrandDetailsLoadDoneTask(this), 2000L);
    }
}
