/*
 * Full reload of the fashion wear list: shows the refresh spinner, hides the list, resets
 * pageIndex to 1 and loads as a refresh.
 */
package com.aw.fragment;

import android.view.View;

class FashionWearReloadRunnable implements Runnable {
    final FashionWearFragment owner;
    FashionWearReloadRunnable(FashionWearFragment fashionWearFragment) {
        owner = fashionWearFragment;
    }
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.refreshLayout.setVisibility(View.VISIBLE);
        owner.recyclerView.setVisibility(View.GONE);
        owner.pageIndex = 1;
        owner.loadData(true);
    }
}
