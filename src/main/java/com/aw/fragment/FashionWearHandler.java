/*
 * Handler tied to the fashion wear fragment that only defers to the base Handler, so messages have
 * no effect.
 */
package com.aw.fragment;

import android.os.Handler;
import android.os.Message;

class FashionWearHandler extends Handler {
    final FashionWearFragment owner;
    FashionWearHandler(FashionWearFragment fashionWearFragment) {
        owner = fashionWearFragment;
    }
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
