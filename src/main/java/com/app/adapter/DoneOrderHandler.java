package com.app.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws one order row when a message arrives. The message's what is taken as the item index.
 */
class DoneOrderHandler extends Handler {
    final DoneOrderAdapter adapter;
    DoneOrderHandler(DoneOrderAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int deleteItem = msg.what;
        // The header count is added because adapter positions include the header rows. With what 2
        // and one header, position 3 is refreshed.
        adapter.recyclerView.getAdapter().notifyItemChanged(deleteItem + adapter.recyclerView.getHeadCount());
    }
}
