/*
 * Waits three seconds and then sends message 1 to the activity's uiHandler.
 */
package com.shop.activity;

class DelayedMessageRunnable implements Runnable {
   final GoodsDetailActivity activity;

   DelayedMessageRunnable(GoodsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      try {
         // The sleep blocks whatever thread runs this for 3000 ms. If that thread is interrupted,
         // the message is never sent.
         Thread.sleep(3000L);
         this.activity.uiHandler.sendEmptyMessage(1);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }
}
