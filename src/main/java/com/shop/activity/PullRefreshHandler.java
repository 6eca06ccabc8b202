/*
 * Pull-to-refresh handler for NewGoodsDetailsActivity. When a refresh begins, any stored request
 * handle is cancelled and the first page is requested again.
 */
package com.shop.activity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class PullRefreshHandler extends PtrDefaultHandler {

    final NewGoodsDetailsActivity activity;

    PullRefreshHandler(NewGoodsDetailsActivity newGoodsDetailsActivity) {
        activity = newGoodsDetailsActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The null check covers the case where no request handle has been stored yet.
        if (activity.requestHandler != null) {
            activity.requestHandler.cancel();
        }
        activity.requestFirstPage();
    }
}
