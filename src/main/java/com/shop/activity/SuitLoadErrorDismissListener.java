/*
 * Button listener for the dialog shown when the suit detail cannot be parsed. The dialog is not
 * cancelable, so this button is its only exit, and it finishes the activity.
 */
package com.shop.activity;

import android.content.DialogInterface;

class SuitLoadErrorDismissListener implements DialogInterface.OnClickListener {
    final NewPersonSuitDetailCallback callback;

    SuitLoadErrorDismissListener(NewPersonSuitDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.activity.finish();
    }
}
