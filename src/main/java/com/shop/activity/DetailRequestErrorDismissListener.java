/*
 * Button listener for the dialog shown when the single-goods detail request fails. The dialog is
 * not cancelable, and pressing this button finishes the activity.
 */
package com.shop.activity;

import android.content.DialogInterface;

class DetailRequestErrorDismissListener implements DialogInterface.OnClickListener {
    final NewPersonGoodsDetailCallback callback;

    DetailRequestErrorDismissListener(NewPersonGoodsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.activity.finish();
    }
}
