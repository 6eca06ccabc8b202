/*
 * Handles the reply to a delivery submission. The reply text, together with the order id and
 * delivery type captured at construction, goes to showTrackList, and then the progress dialog is
 * closed. A failure shows a toast, closes the dialog and finishes the activity.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class DeliverSubmitCallback extends ApiCallback<Object> {
    final GoodsDeliverActivity activity;
    final String orderId;
    final String deliverType;

    DeliverSubmitCallback(GoodsDeliverActivity activity, String orderId, String deliverType) {
        this.activity = activity;
        this.orderId = orderId;
        this.deliverType = deliverType;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        activity.showTrackList(responseInfo.result.toString(), orderId, deliverType);
        activity.mProcessDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        ToastUtil.showToast("请求失败");
        activity.mProcessDialog.dismiss();
        activity.finish();
    }
}
