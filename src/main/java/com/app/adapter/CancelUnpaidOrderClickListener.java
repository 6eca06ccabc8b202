/*
 * Cancels an unpaid order from the undone-order list: unlike the paid case it identifies the order
 * by its pay_sn, and passes the built request plus the row position to the adapter's sendRequest.
 */
package com.app.adapter;

import android.view.View;

import com.aw.bean.OrderListBean;
import com.aw.request.api.order.ApiCancelOrderUnPayment;
import com.aw.util.LoginInfoUtils;

class CancelUnpaidOrderClickListener implements View.OnClickListener {
    final UndoOrderAdapter adapter;
    final int position;

    CancelUnpaidOrderClickListener(UndoOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String memberId = LoginInfoUtils.getMemberId();
        String paySn = adapter.orders.get(position).getPay_sn();
        // No reason text is supplied here, only the member id and pay_sn.
        ApiCancelOrderUnPayment request = new ApiCancelOrderUnPayment(adapter.context, memberId, paySn);
        adapter.sendRequest(request, position);
    }
}
