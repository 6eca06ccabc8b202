/*
 * Handles the confirm-receipt reply: success toasts, broadcasts the order-update action and
 * notifies the first registered receiver with the order id; failure only toasts.
 */
package com.aw.model;

import android.content.Intent;

import com.aw.broadcast.BroadcastManager;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ConfirmReceiptCallback extends ApiCallback<Object> {

    final ConfirmReceiptClickListener clickListener;

    ConfirmReceiptCallback(ConfirmReceiptClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> jsonStringResponseInfo) {
        ToastUtil.showToast("确认收货成功");
        // The broadcast reaches any component listening for this action string; the direct
        // receiver call then passes the confirmed order id.
        clickListener.context.sendBroadcast(new Intent("com.aw.update_undo_order"));
        BroadcastManager.getInstance().receivers.firstReceiver.onReceiptConfirmed(clickListener.orderId);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showToast("确认收货失败");
    }

}
