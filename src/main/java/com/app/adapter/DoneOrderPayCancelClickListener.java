/*
 * Cancels an unpaid order for the row at position.
 */
package com.app.adapter;

import android.view.View;

import com.aw.R;
import com.aw.request.api.order.ApiCancelOrderUnPayment;
import com.aw.util.LoginInfoUtils;
import com.aw.util.dplus.DplusTracker;

class DoneOrderPayCancelClickListener implements View.OnClickListener {
    final DoneOrderAdapter adapter;
    final int position;
    DoneOrderPayCancelClickListener(DoneOrderAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // A tracking event is recorded before the request is built.
        DplusTracker.getInstance().trackEvent2(adapter.context.getString(R.string.dplus_click_cancel_order));
        String member_id = LoginInfoUtils.getMemberId();
        String pay_sn = adapter.orders.get(position).getPay_sn();
        // The request carries the logged-in member id and that order's pay_sn. sendRequest
        // receives the position too, so the result can be tied back to the row.
        ApiCancelOrderUnPayment bean = new ApiCancelOrderUnPayment(adapter.context, member_id, pay_sn);
        adapter.sendRequest(bean, position);
    }
}
