/*
 * Click handler that posts the home refresh step to the refresh layout, deferring it to the UI
 * thread queue.
 */
package com.aw.fragment;

import android.view.View;

// 点击后刷新首页
class HomeRefreshClickListener implements View.OnClickListener {
    final AwHomeFragment owner;
    HomeRefreshClickListener(AwHomeFragment awHomeFragment) {
        owner = awHomeFragment;
    }
    public void onClick(View v) {
        owner.refreshLayout.post(new HomeRefreshRunnable(this));
    }
}
