/*
 * Button listener for the dialog shown when the suit detail request fails. The dialog is not
 * cancelable, and pressing this button finishes the activity.
 */
package com.shop.activity;

import android.content.DialogInterface;

class SuitRequestErrorDismissListener implements DialogInterface.OnClickListener {
    final NewPersonSuitDetailCallback callback;

    SuitRequestErrorDismissListener(NewPersonSuitDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.activity.finish();
    }
}
