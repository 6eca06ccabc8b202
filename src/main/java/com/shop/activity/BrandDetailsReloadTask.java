/*
 * Reloads the brand details goods by calling loadGoods() on the activity that owns the member
 * broadcast receiver that created this task.
 */
package com.shop.activity;

class BrandDetailsReloadTask implements Runnable {
    final BrandDetailsActivity.MemberBroadcastReceiver receiver;

    BrandDetailsReloadTask(BrandDetailsActivity.MemberBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.loadGoods();
    }
}
