/*
 * Closes the delete-confirmation dialog when its cancel button is pressed, leaving the address
 * list untouched.
 */
package com.app.adapter;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final DeleteAddressClickListener outer;

    DialogDismissListener(DeleteAddressClickListener deleteAddressClickListener) {
        this.outer = deleteAddressClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
