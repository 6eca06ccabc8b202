/*
 * Blocks its thread for three seconds and then sends message 1 to activityHandler. An interrupt
 * during the sleep prints the trace and the message is never sent.
 */
package com.shop.activity;

class DelayedRetryRunnable implements Runnable {
    final GoodsDetailNewPersonActivity activity;

    DelayedRetryRunnable(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            this.activity.activityHandler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
