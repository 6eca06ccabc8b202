/*
 * Turns closing the captcha dialog into a cancel outcome, code 3003, which reaches onCancel.
 */
package com.aw.util.captcha;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final GeetestCaptcha owner;

    DialogCancelListener(GeetestCaptcha owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
        owner.reportStatus("user close the geetest.");
        // handleMessage is called directly, so onCancel runs at once on the cancelling thread
        // instead of being queued.
        this.owner.handler.handleMessage(this.owner.handler.obtainMessage(3003));
    }
}
