/*
 * Opens a customer-service chat that carries the current order number.
 */
package com.aw.fragment.account;

import android.view.View;

import com.aw.util.CustomerServiceUtils;

class ShareOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShareOrderClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // The null second argument and the activity's orderSn are passed through as given; the
        // chat is opened with the activity's context.
        CustomerServiceUtils.openChat(this.activity.mContext, null, this.activity.orderSn);
    }
}
