/*
 * Click listener that forwards every click to the activity's handleCollectClick.
 */
package com.shop.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GoodsDetailNewPersonActivity activity;

    RetryClickListener(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleCollectClick();
    }
}
