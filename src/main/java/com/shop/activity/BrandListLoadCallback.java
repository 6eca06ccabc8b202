/*
 * Handles the reply to the brand list's first-page request. On success it turns on load-more
 * paging, hands the data to the activity, stops the spinner and advances pageIndex; on failure it
 * stops the spinner, shows the empty state and a toast.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 全部品牌列表第一页回调
 *
 */
class BrandListLoadCallback extends ApiCallback<Object> {
    final BrandListActivity activity;

    BrandListLoadCallback(BrandListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // The load-more listener is installed here, after a first page has arrived, and a new one
        // is installed on each first-page success.
        activity.recyclerView.setLoadDataListener( new BrandListLoadMoreListener(this) );

        activity.onBrandsLoaded(responseInfo);
        activity.refreshLayout.setRefreshing(false);
        // Incremented after the data is handled, so the next load-more request asks for the
        // following page.
        activity.pageIndex++;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.refreshLayout.setRefreshing(false);
        activity.showNoData();
        ToastUtil.showToast("加载失败，请检查网络连接！");
    }
}
