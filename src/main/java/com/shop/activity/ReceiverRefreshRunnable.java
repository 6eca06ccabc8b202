/*
 * Runnable created by the member broadcast receiver of NewGoodsDetailsActivity that reloads the
 * first page through the receiver's activity.
 */
package com.shop.activity;

class ReceiverRefreshRunnable implements Runnable {

    final NewGoodsDetailsActivity.MemberBroadcastReceiver receiver;

    ReceiverRefreshRunnable(NewGoodsDetailsActivity.MemberBroadcastReceiver memberBroadcastReceiver) {
        receiver = memberBroadcastReceiver;
    }

    @Override
    public void run() {
        receiver.activity.requestFirstPage();
    }
}
