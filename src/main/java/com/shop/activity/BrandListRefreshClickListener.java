/*
 * Click handler for the brand list's refresh control; it posts a BrandListEmptyDataRefreshTask to
 * the refresh layout, so the retry runs later on the main thread.
 */
package com.shop.activity;

import android.view.View;

class BrandListRefreshClickListener implements View.OnClickListener {
    final BrandListActivity activity;

    BrandListRefreshClickListener(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshLayout.post(new BrandListEmptyDataRefreshTask(this));
    }
}
