/*
 * Button handler for the off-shelf dialog of a suit; it finishes the detail activity reached
 * through the suit callback.
 */
package com.shop.activity;

import android.content.DialogInterface;

class SuitOffShelfDialogListener implements DialogInterface.OnClickListener {
    final SuitDetailCallback callback;

    SuitOffShelfDialogListener(SuitDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.activity.finish();
    }
}
