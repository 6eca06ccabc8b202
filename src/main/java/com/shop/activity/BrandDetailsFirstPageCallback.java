/*
 * Handles the first page of brand goods. On success it attaches load-more, hands the data to
 * onGoodsLoaded, stops the spinner and advances pageIndex. On failure it stops the spinner, shows
 * the no-data view and a toast.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class BrandDetailsFirstPageCallback extends ApiCallback<Object> {
    final BrandDetailsActivity activity;

    BrandDetailsFirstPageCallback(BrandDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // Each success installs a fresh load-more listener that routes to loadMoreGoods().
        activity.recyclerView.setLoadDataListener(new BrandDetailsLoadMoreListener(this));
        activity.onGoodsLoaded(responseInfo);
        activity.refreshLayout.setRefreshing(false);
        // Incremented after onGoodsLoaded, so that call still sees the index of the page just
        // received; failure leaves it unchanged, so a retry asks for the same page.
        ++activity.pageIndex;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        activity.refreshLayout.setRefreshing(false);
        activity.showNoData();
        ToastUtil.showToast("加载失败，请检查网络连接！");
    }
}
