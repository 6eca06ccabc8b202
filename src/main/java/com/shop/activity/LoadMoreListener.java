/*
 * Load-more listener for NewGoodsDetailsActivity. Each load-more event posts a DelayedLoadRunnable
 * to the given Handler with a 2000 ms delay.
 */
package com.shop.activity;

import android.os.Handler;

import com.aw.view.AnimRFRecyclerView;

class LoadMoreListener implements AnimRFRecyclerView.OnLoadMoreListener {

    final NewGoodsDetailsActivity activity;
    final Handler handler;

    LoadMoreListener(NewGoodsDetailsActivity newGoodsDetailsActivity, Handler newGoodsHandler) {
        activity = newGoodsDetailsActivity;
        handler = newGoodsHandler;
    }

    @Override
    public void onLoadMore() {
        // Each trigger posts its own runnable, so two triggers within the delay end the load-more
        // state twice.
        handler.postDelayed(new DelayedLoadRunnable(this), 2000);
    }
}
