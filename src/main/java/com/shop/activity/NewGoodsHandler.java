/*
 * Handler for NewGoodsDetailsActivity whose handleMessage only defers to the base Handler. It
 * binds to the Looper of the thread that constructs it.
 */
package com.shop.activity;

import android.os.Handler;
import android.os.Message;

class NewGoodsHandler extends Handler {

    final NewGoodsDetailsActivity activity;

    NewGoodsHandler(NewGoodsDetailsActivity newGoodsDetailsActivity) {
        activity = newGoodsDetailsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
