package com.app.adapter;

import android.content.Intent;

import com.aw.bean.OrderListBean;
import com.aw.broadcast.BroadcastManager;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Applies a successful receive to the list, then notifies other listeners.
 */
class OrderReceiveCallback extends ApiCallback<Object> {
    final OrderReceiveClickListener outer;
    private final OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity order;

    OrderReceiveCallback(OrderReceiveClickListener orderReceiveClickListener) {
        this.outer = orderReceiveClickListener;
        this.order = orderReceiveClickListener.holder.adapter.orders.get(orderReceiveClickListener.holder.position);
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // read the id of the entry captured when the request was sent
        String orderId = this.order.getOrder_id();
        // Removes the row by the entry captured when the request was sent, not by its current
        // index.
        this.outer.holder.adapter.orders.remove(this.order);
        this.outer.holder.adapter.notifyDataSetChanged();
        ToastUtil.showToast("确认收货成功");
        // Any receiver registered for this action is told the done-order list changed.
        this.outer.holder.adapter.context.sendBroadcast(new Intent("com.aw.update_done_order"));
        // Passes the id saved above, since the row has already been removed.
        BroadcastManager.getInstance().receivers.firstReceiver.onReceiptConfirmed(orderId);
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        // On failure only a toast is shown and the row stays in the list.
        ToastUtil.showToast("确认收货失败");
    }
}
