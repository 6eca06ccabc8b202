/*
 * Handles SDK timeouts by reporting an error, code 3004, through the handler's message queue.
 */
package com.aw.util.captcha;

import geetest.sdk.GeetestSDK;

class SdkListener implements GeetestSDK.GeetestListener {

    final GeetestCaptcha owner;

    SdkListener(GeetestCaptcha owner) {
        this.owner = owner;
    }

    public void readContentTimeout() {
        // A read timeout also stops the server check and closes the loading dialog, so no captcha
        // dialog follows.
        this.owner.verifyTask.cancel(true);
        this.owner.progressDialog.dismiss();
        this.owner.reportStatus("read content time out");
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(3004));
    }

    public void submitPostDataTimeout() {
        owner.reportStatus("submit error");
        owner.handler.sendMessage(this.owner.handler.obtainMessage(3004));
    }
}
