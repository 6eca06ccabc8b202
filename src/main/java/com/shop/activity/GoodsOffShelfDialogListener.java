/*
 * Button handler for the off-shelf dialog of a single goods item; it finishes the detail activity
 * reached through the callback.
 */
package com.shop.activity;

import android.content.DialogInterface;

class GoodsOffShelfDialogListener implements DialogInterface.OnClickListener {
    final GoodsDetailCallback callback;

    GoodsOffShelfDialogListener(GoodsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.finish();
    }
}
