/*
 * Cancels an unpaid order from OrderDetailActivity. It logs a tracking event and sends the cancel
 * request through the activity.
 */
package com.aw.fragment.account;

import android.view.View;

import com.aw.R;
import com.aw.request.api.order.ApiCancelOrderUnPayment;
import com.aw.util.LoginInfoUtils;
import com.aw.util.dplus.DplusTracker;

class CancelOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CancelOrderClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // The tracking event is sent before the request is built, so it is recorded even if the
        // cancel later fails.
        DplusTracker.getInstance().trackEvent2(this.activity.This.getString(R.string.dplus_click_cancel_order));
        // The request identifies the order by the activity's paySn and the member id of the
        // logged-in user.
        ApiCancelOrderUnPayment apiCancelOrderUnPayment = new ApiCancelOrderUnPayment(this.activity.This, LoginInfoUtils.getMemberId(), this.activity.paySn);
        this.activity.sendDetailRequest(apiCancelOrderUnPayment);
    }
}
