/*
 * Cancels a paid order from the undone-order list: a click looks up the row's order id and the
 * logged-in member id, builds a cancel request with a fixed reason text, and hands it to the
 * adapter together with the row position.
 */
package com.app.adapter;

import android.view.View;

import com.aw.bean.OrderListBean;
import com.aw.request.api.order.ApiCancelOrderPayment;
import com.aw.util.LoginInfoUtils;

class CancelPaymentOrderClickListener implements View.OnClickListener {

    final UndoOrderAdapter adapter;
    final int position;

    CancelPaymentOrderClickListener(UndoOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String memberId = LoginInfoUtils.getMemberId();
        String orderId = adapter.orders.get(position).getOrder_id();
        ApiCancelOrderPayment request = new ApiCancelOrderPayment(adapter.context, memberId, orderId, "取消订单");
        adapter.sendRequest(request, position);
    }
}
