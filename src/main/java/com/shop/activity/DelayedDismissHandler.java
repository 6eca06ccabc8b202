/*
 * Handler for GoodsDetailActivity that hides the goods dialog when it receives message 1, for
 * example the one DelayedMessageRunnable sends.
 */
package com.shop.activity;

import android.os.Handler;
import android.os.Message;

class DelayedDismissHandler extends Handler {
   final GoodsDetailActivity activity;

   DelayedDismissHandler(GoodsDetailActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Messages with any other what value are ignored.
      if(msg.what == 1) {
         this.activity.setGoodsDialogVisible(false);
      }
   }
}
