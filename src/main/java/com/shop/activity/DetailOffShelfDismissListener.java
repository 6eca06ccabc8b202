/*
 * Button listener for the off-shelf dialog of a single goods item. The dialog is not cancelable,
 * so pressing this button is the only way out, and it finishes the activity.
 */
package com.shop.activity;

import android.content.DialogInterface;

class DetailOffShelfDismissListener implements DialogInterface.OnClickListener {
    final NewPersonGoodsDetailCallback callback;

    DetailOffShelfDismissListener(NewPersonGoodsDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.activity.finish();
    }
}
