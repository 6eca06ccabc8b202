/*
 * Reacts to the user backing out of the loading dialog by cancelling the server check and the
 * SDK's pending read; start() must have set verifyTask first.
 */
package com.aw.util.captcha;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final GeetestCaptcha owner;

    CancelListener(GeetestCaptcha owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
        owner.reportStatus("user cancel progress dialog");
        owner.verifyTask.cancel(true);
        owner.geetestSdk.cancelReadConnection();
    }
}
