/*
 * Handles the first-page reply for NewGoodsDetailsActivity. Success turns on load more, hands the
 * reply to onRefreshLoaded, ends the pull-to-refresh and advances pageNumber. Failure only ends
 * the refresh and shows a network toast, leaving load more and the page number as they were.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class NewGoodsLoadCallback extends ApiCallback<Object> {

    final NewGoodsDetailsActivity activity;

    NewGoodsLoadCallback(NewGoodsDetailsActivity newGoodsDetailsActivity) {
        activity = newGoodsDetailsActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // 开启RecyclerView的加载更多
        activity.goodsList.setLoadDataListener(new NewGoodsLoadMoreListener(this));
        // Clears any earlier no-more-data state, so a fresh first page can page again.
        activity.goodsList.setNoMoreData(false);
        activity.onRefreshLoaded(responseInfo);
        activity.refreshLayout.refreshComplete();
        ++activity.pageNumber;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.refreshLayout.refreshComplete();
        ToastUtil.showToast("加载失败，请检查网络连接！");
    }
}
