/*
 * Button listener for the dialog shown when the single-goods detail cannot be parsed. The dialog
 * is not cancelable, so this button is its only exit, and it finishes the activity.
 */
package com.shop.activity;

import android.content.DialogInterface;

class DetailLoadErrorDismissListener implements DialogInterface.OnClickListener {
    final NewPersonGoodsDetailCallback callback;

    DetailLoadErrorDismissListener(NewPersonGoodsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.activity.finish();
    }
}
