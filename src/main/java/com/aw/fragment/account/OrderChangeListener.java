/*
 * Reacts to the result of an order dialog on the detail page. On success it notifies the
 * order-list receiver and closes the page.
 */
package com.aw.fragment.account;

import com.aw.broadcast.BroadcastManager;
import com.aw.model.OrderDialogs;

class OrderChangeListener implements OrderDialogs.OrderCancelCallback {
    final OrderDetailActivity activity;

    OrderChangeListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onFailure(String str) {
    }

    @Override
    public void onSuccess(Object obj) {
        // The notification is sent before closePage, so listeners are told before this page goes
        // away.
        BroadcastManager.getInstance().receivers.thirdReceiver.notifyChanged();
        this.activity.closePage();
    }
}
