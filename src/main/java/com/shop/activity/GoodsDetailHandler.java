/*
 * Handler for the goods detail screen. Message code 1 hides the goods dialog through
 * setGoodsDialogVisible(false); every other code gets only the base handling.
 */
package com.shop.activity;

import android.os.Handler;
import android.os.Message;

class GoodsDetailHandler extends Handler {
    final GoodsDetailNewPersonActivity activity;

    GoodsDetailHandler(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            this.activity.setGoodsDialogVisible(false);
        }
    }
}
