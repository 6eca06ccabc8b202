/*
 * A Runnable that stops the brand details refresh spinner and does nothing else.
 */
package com.shop.activity;

class BrandDetailsStopRefreshTask implements Runnable {
    final BrandDetailsActivity activity;

    BrandDetailsStopRefreshTask(BrandDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
