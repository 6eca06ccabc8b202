package com.aw.fragment;

import android.view.View;

class HomeRefreshRunnable2 implements Runnable {
    final AwHomeFragment fragment;

    HomeRefreshRunnable2(AwHomeFragment fragment) {this.fragment = fragment;}

    @Override
    public void run() {
        // The list is hidden and the spinner shown before the request; a successful top-banner
        // load makes the list visible again.
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(true);
        com.lidroid.xutils.a.d.c("dev 0725 这里调用");
        fragment.requestHomeData();
    }
}
