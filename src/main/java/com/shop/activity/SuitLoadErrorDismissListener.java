package com.shop.activity;

import android.content.DialogInterface;

/**
 * Button of the suit parse-error dialog. The dialog cannot be cancelled, so this is the only way
 * out.
 */
class SuitLoadErrorDismissListener implements DialogInterface.OnClickListener {
    final SuitDetailCallback2 callback;

    SuitLoadErrorDismissListener(SuitDetailCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.activity.finish();
    }
}
