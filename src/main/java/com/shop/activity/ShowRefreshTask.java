/*
 * Runnable reached through BrandDetailsPostClickListener that starts a goods load unless the
 * activity's refresh layout is already refreshing. Before loading, it makes the refresh layout
 * visible with its spinner on and hides the no-data view.
 */
package com.shop.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;

/** 未在刷新时开始刷新 */
class ShowRefreshTask implements Runnable {

    final BrandDetailsPostClickListener owner;

    ShowRefreshTask(BrandDetailsPostClickListener brandDetailsPostClickListener) {
        owner = brandDetailsPostClickListener;
    }

    @Override
    public void run() {
        LogUtils.i("wq 0725 swipeRefreshLayout.isRefreshing():"
                + owner.activity.refreshLayout.isRefreshing());
        // This check stops a second load from starting while one is already shown as refreshing.
        if (!owner.activity.refreshLayout.isRefreshing()) {
            // 显示刷新动画
            owner.activity.refreshLayout.setVisibility(View.VISIBLE);
            owner.activity.refreshLayout.setRefreshing(true);
            owner.activity.noDataLayout.setVisibility(View.GONE);
            owner.activity.loadGoods();
        }
    }
}
