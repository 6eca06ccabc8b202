/*
 * Handles a next-page reply for NewGoodsDetailsActivity. Success passes the reply to onMoreLoaded
 * and advances pageNumber. Failure clears the list's loading-more state and shows a network toast.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class NewGoodsPageCallback extends ApiCallback<Object> {

    final NewGoodsDetailsActivity activity;

    NewGoodsPageCallback(NewGoodsDetailsActivity newGoodsDetailsActivity) {
        activity = newGoodsDetailsActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        activity.onMoreLoaded(responseInfo);
        // pageNumber is shared with NewGoodsLoadCallback, which also advances it; only successful
        // pages count.
        activity.pageNumber++;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.goodsList.setLoadingMore(false);
        ToastUtil.showToast( "加载失败，请检查网络连接！");
    }
}
