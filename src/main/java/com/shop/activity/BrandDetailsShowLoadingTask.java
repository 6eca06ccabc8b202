/*
 * Puts the brand details screen into its loading state: it shows the refresh layout with its
 * spinner, hides the no-data view and the list, then calls loadGoods().
 */
package com.shop.activity;

import android.view.View;

class BrandDetailsShowLoadingTask implements Runnable {
    final BrandDetailsActivity activity;

    BrandDetailsShowLoadingTask(BrandDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.refreshLayout.setRefreshing(true);
        activity.noDataLayout.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.GONE);
        activity.loadGoods();
    }
}
