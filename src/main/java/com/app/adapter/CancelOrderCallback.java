/*
 * Receives the result of an order cancellation. Success calls refresh on the third receiver held
 * by BroadcastManager. Failure shows a toast with the returned error message appended to a fixed
 * prefix.
 */
package com.app.adapter;

import com.aw.broadcast.BroadcastManager;
import com.aw.model.OrderDialogs;
import com.aw.util.ToastUtil;

class CancelOrderCallback implements OrderDialogs.OrderCancelCallback {
    final DoneOrderAdapter adapter;
    CancelOrderCallback(DoneOrderAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onSuccess(Object object) {
        BroadcastManager.getInstance().receivers.thirdReceiver.refresh();
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.showToast("取消订单失败：" + errorMsg);
    }
}
