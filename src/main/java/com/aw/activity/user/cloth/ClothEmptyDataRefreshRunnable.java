/*
 * Restarts the first cloth-ticket load from the empty-data prompt, but only when the list is not
 * already refreshing, so repeated taps do not start overlapping requests.
 */
package com.aw.activity.user.cloth;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;

class ClothEmptyDataRefreshRunnable implements Runnable {

    final ClothEmptyDataClickListener emptyClickListener;

    ClothEmptyDataRefreshRunnable(ClothEmptyDataClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    @Override
    public void run() {
        LogUtils.i("wq 0725 swipeRefreshLayout.isRefreshing():" + emptyClickListener.activity.listView.isRefreshing());
        // The list is shown and its spinner started before loading. Page is not reset: it is still
        // 1, because the empty layout only appears while nothing has loaded, and page is
        // incremented only when rows arrive.
        if (!emptyClickListener.activity.listView.isRefreshing()) {
            emptyClickListener.activity.listView.setVisibility(View.VISIBLE);
            emptyClickListener.activity.listView.setRefreshing(true);
            emptyClickListener.activity.noDataLayout.setVisibility(View.GONE);
            emptyClickListener.activity.loadData(true);
        }
    }
}
