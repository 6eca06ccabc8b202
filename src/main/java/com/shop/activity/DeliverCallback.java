/*
 * Handles the reply to a delivery request. The reply text is passed to the activity as a web URL
 * to load. A failure shows a toast, closes the progress dialog and finishes the activity.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class DeliverCallback extends ApiCallback<Object> {
    final GoodsDeliverActivity activity;

    DeliverCallback(GoodsDeliverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        activity.loadWebUrl(responseInfo.result.toString());
        activity.mProcessDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        ToastUtil.showToast("请求失败");
        activity.mProcessDialog.dismiss();
        activity.finish();
    }
}
