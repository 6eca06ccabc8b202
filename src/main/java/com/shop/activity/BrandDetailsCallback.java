/*
 * Handles the reply to a brand-details load-more request. On success it hands the response to the
 * activity and advances its page counter. On failure it ends the list's loading-more state and
 * shows a network error toast.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class BrandDetailsCallback extends ApiCallback<Object> {

    final BrandDetailsActivity activity;

    BrandDetailsCallback(BrandDetailsActivity brandDetailsActivity) {
        activity = brandDetailsActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        activity.onMoreGoodsLoaded(responseInfo);
        // The page index moves only after a successful load, so a failed load leaves it where it
        // was.
        activity.pageIndex++;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.recyclerView.setLoadingMore(false);
        ToastUtil.showToast("加载失败，请检查网络连接！");
    }
}
