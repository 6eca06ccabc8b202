/*
 * Button handler for the dialog shown when a goods detail reply cannot be processed; it finishes
 * the detail activity.
 */
package com.shop.activity;

import android.content.DialogInterface;

class LoadErrorDialogListener implements DialogInterface.OnClickListener {
    final GoodsDetailCallback callback;

    LoadErrorDialogListener(GoodsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.finish();
    }
}
