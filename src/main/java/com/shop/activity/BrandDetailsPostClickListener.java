/*
 * Click listener for BrandDetailsActivity that starts ShowRefreshTask by posting it to the
 * activity's refreshLayout.
 */
package com.shop.activity;

import android.view.View;

class BrandDetailsPostClickListener implements View.OnClickListener {
    final BrandDetailsActivity activity;

    BrandDetailsPostClickListener(BrandDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        // Posting queues the task on refreshLayout's UI-thread message queue, so it runs after the
        // current click handling ends.
        this.activity.refreshLayout.post(new ShowRefreshTask(this));
    }
}
