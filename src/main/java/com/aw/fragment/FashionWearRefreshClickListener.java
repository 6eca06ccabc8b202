/*
 * Click handler that posts a refresh attempt to the refresh layout, so the state check runs later
 * on the UI thread.
 */
package com.aw.fragment;

import android.view.View;

//点击刷新
class FashionWearRefreshClickListener implements View.OnClickListener {
    final FashionWearFragment owner;
    FashionWearRefreshClickListener(FashionWearFragment fashionWearFragment) {
        owner = fashionWearFragment;
    }
    public void onClick(View view) {

        owner.refreshLayout.post(new FashionWearRefreshRunnable(this));

    }
}
