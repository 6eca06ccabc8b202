/*
 * Starts a brand list reload: it shows the refresh layout with its spinner running, hides the
 * list, then asks the activity for the first page.
 */
package com.shop.activity;

import android.view.View;

/**
 * 下拉刷新任务
 *
 */
class BrandListRefreshTask implements Runnable{
    //外部Ref
    final BrandListActivity activity;

    BrandListRefreshTask(BrandListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.refreshLayout.setRefreshing(true);
        activity.recyclerView.setVisibility(View.GONE);
        activity.loadFirstPage();
    }
}
