/*
 * Pull-to-refresh handler for filtered goods: 1.8 seconds after a refresh begins it posts the step
 * that ends it, without reloading anything.
 */
package com.aw.fragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class FilteredGoodsRefreshHandler extends PtrDefaultHandler {
    final FilteredGoodsFragment owner;

    FilteredGoodsRefreshHandler(FilteredGoodsFragment filteredGoodsFragment) {
        owner = filteredGoodsFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        frame.postDelayed(new FilteredGoodsRefreshRunnable(this), 1800);
    }
}
