/*
 * Button listener for the off-shelf dialog of a suit. The dialog is not cancelable, so pressing
 * this button is the only way out, and it finishes the activity.
 */
package com.shop.activity;

import android.content.DialogInterface;

class SuitOffShelfDismissListener implements DialogInterface.OnClickListener {
    final NewPersonSuitDetailCallback callback;

    SuitOffShelfDismissListener(NewPersonSuitDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.activity.finish();
    }
}
