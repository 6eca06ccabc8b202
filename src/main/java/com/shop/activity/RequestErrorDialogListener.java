/*
 * Button handler for the dialog shown when the goods detail request fails; it finishes the detail
 * activity held by the callback.
 */
package com.shop.activity;

import android.content.DialogInterface;

class RequestErrorDialogListener implements DialogInterface.OnClickListener {
    final GoodsDetailCallback callback;

    RequestErrorDialogListener(GoodsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.finish();
    }
}
