/*
 * Starts a fashion wear refresh from the retry click, unless one is already running.
 */
package com.aw.fragment;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;

class FashionWearRefreshRunnable implements Runnable {
    final FashionWearRefreshClickListener owner;
    FashionWearRefreshRunnable(FashionWearRefreshClickListener fashionWearRefreshClickListener) {
        owner = fashionWearRefreshClickListener;
    }
    public void run() {
        LogUtils.i("wq 0725 swipeRefreshLayout.isRefreshing():"
                + owner.owner.refreshLayout.isRefreshing());
        // The isRefreshing guard keeps repeated taps from issuing duplicate loadData(true)
        // requests; the list is shown and the no-data layout hidden before the request.
        if (!owner.owner.refreshLayout.isRefreshing()) {
            owner.owner.refreshLayout.setVisibility(View.VISIBLE);
            owner.owner.refreshLayout.setRefreshing(true);
            owner.owner.noDataLayout.setVisibility(View.GONE);
            owner.owner.loadData(true);
        }
    }
}
