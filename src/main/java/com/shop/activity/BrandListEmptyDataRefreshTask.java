/*
 * Retries the brand list load from the empty-data view. When no refresh is running, it shows the
 * refresh layout with its spinner, hides the no-data view and calls loadFirstPage().
 */
package com.shop.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;

/**
 * Skipped while refreshLayout.isRefreshing() is true, so repeated taps do not start a second loadFirstPage.
 */
class BrandListEmptyDataRefreshTask implements Runnable {
    final BrandListRefreshClickListener parent;

    BrandListEmptyDataRefreshTask(BrandListRefreshClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        LogUtils.i("dev 0725 swipeRefreshLayout.isRefreshing():" + parent.activity.refreshLayout.isRefreshing());
        if (!parent.activity.refreshLayout.isRefreshing()) {
            parent.activity.refreshLayout.setVisibility(View.VISIBLE);
            // The spinner is turned on before loadFirstPage(), so a second tap that arrives before
            // the response finds isRefreshing() true.
            parent.activity.refreshLayout.setRefreshing(true);
            parent.activity.noDataLayout.setVisibility(View.GONE);
            parent.activity.loadFirstPage();
        }
    }
}
