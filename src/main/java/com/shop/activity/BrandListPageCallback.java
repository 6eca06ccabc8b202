/*
 * Handles the reply to a brand list load-more request. Success appends the page through the
 * activity and advances pageIndex; failure leaves pageIndex as it was and shows a toast.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 全部品牌列表加载更多回调
 *
 */
class BrandListPageCallback extends ApiCallback<Object> {
    final BrandListActivity activity;

    BrandListPageCallback(BrandListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        activity.onMoreBrandsLoaded(responseInfo);
        activity.pageIndex++;
    }
    @Override
    public void onFailure(HttpException error, String msg) {
        // setNoMoreData(false) keeps the load-more trigger available after a failed page.
        activity.recyclerView.setNoMoreData(false);
        ToastUtil.showToast("加载失败，请检查网络连接！");
    }
}
