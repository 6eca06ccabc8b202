/*
 * Handles the first page of search results. On success it attaches load-more, clears the
 * no-more-data mark, passes the response to handleFilteredGoods, stops the spinner and advances
 * pageIndex. On failure it only stops the spinner and shows a toast.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SearchResultFirstPageCallback extends ApiCallback<Object> {
    final SearchResultActivity activity;

    SearchResultFirstPageCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        activity.recyclerView.setLoadDataListener(new SearchResultLoadMoreAdapter(this));
        // Cleared on each first-page success, so load-more works again after an earlier search
        // reached the end.
        activity.recyclerView.setNoMoreData(false);
        activity.handleFilteredGoods(responseInfo);
        activity.refreshLayout.setRefreshing(false);
        ++activity.pageIndex;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        activity.refreshLayout.setRefreshing(false);
        ToastUtil.showToast("加载失败，请检查网络连接！");
    }
}
