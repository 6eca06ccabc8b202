/*
 * A Handler kept by the brand details activity; handleMessage only defers to the base Handler and
 * acts on no message.
 */
package com.shop.activity;

import android.os.Handler;
import android.os.Message;

class BrandDetailsHandler extends Handler {
    final BrandDetailsActivity activity;

    BrandDetailsHandler(BrandDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
