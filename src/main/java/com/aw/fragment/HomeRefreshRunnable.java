/*
 * Starts a home page refresh from the retry click when none is already in progress.
 */
package com.aw.fragment;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;

class HomeRefreshRunnable implements Runnable {
    final HomeRefreshClickListener owner;
    HomeRefreshRunnable(HomeRefreshClickListener homeRefreshClickListener) {
        owner = homeRefreshClickListener;
    }
    public void run() {
        LogUtils.i("wq 0725 swipeRefreshLayout.isRefreshing():"
                + owner.owner.refreshLayout.isRefreshing());
        // Guarding on isRefreshing keeps repeated taps from sending duplicate home requests; the
        // layout is shown and the no-data view hidden before requestHomeData.
        if (!owner.owner.refreshLayout.isRefreshing()) {
            owner.owner.refreshLayout.setVisibility(View.VISIBLE);
            owner.owner.refreshLayout.setRefreshing(true);
            owner.owner.noDataLayout.setVisibility(View.GONE);
            owner.owner.requestHomeData();
        }
    }
}
