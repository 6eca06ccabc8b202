/*
 * A Handler kept by the brand list activity; handleMessage only defers to the base Handler and
 * acts on no message.
 */
package com.shop.activity;

import android.os.Handler;
import android.os.Message;

class BrandListHandler extends Handler {
    final BrandListActivity activity;

    BrandListHandler(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
