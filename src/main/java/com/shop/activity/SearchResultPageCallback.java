/*
 * Handles responses for later search result pages. Success appends goods and advances pageIndex.
 * Failure ends the list's loading-more state and shows a toast, leaving pageIndex unchanged so the
 * next attempt asks for the same page.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SearchResultPageCallback extends ApiCallback<Object> {
    final SearchResultActivity activity;

    SearchResultPageCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        activity.appendGoods(responseInfo);
        ++activity.pageIndex;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        activity.recyclerView.setLoadingMore(false);
        ToastUtil.showToast("加载失败，请检查网络连接！");
    }
}
