/*
 * Runnable that, when run, calls autoRefresh(true) on the refresh layout of the held
 * NewGoodsDetailsActivity, so a refresh starts from code.
 */
package com.shop.activity;

/** 触发自动刷新 */
class AutoRefreshRunnable implements Runnable {

    final NewGoodsDetailsActivity activity;

    AutoRefreshRunnable(NewGoodsDetailsActivity newGoodsDetailsActivity) {
        activity = newGoodsDetailsActivity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh(true);
    }
}
