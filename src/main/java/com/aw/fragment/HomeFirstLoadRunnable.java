/*
 * Starts the home page's first load by hiding the list, showing the refresh spinner and requesting
 * home data.
 */
package com.aw.fragment;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;

class HomeFirstLoadRunnable implements Runnable {
    final AwHomeFragment fragment;

    HomeFirstLoadRunnable(AwHomeFragment fragment) {this.fragment = fragment;}

    @Override
    public void run() {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(true);
        LogUtils.i("dev 0725 这里调用");
        fragment.requestHomeData();
    }
}
