/*
 * Click handler that makes the goods fragment's scroll container start its automatic upward
 * scroll.
 */
package com.aw.fragment;

import android.view.View;

class GoodsSortClickListener implements View.OnClickListener {
    final GoodsFragment owner;
    GoodsSortClickListener(GoodsFragment goodsFragment) {
        owner = goodsFragment;
    }
    public void onClick(View v) {
        owner.scrollViewContainer.startAutoUp();

    }
}
