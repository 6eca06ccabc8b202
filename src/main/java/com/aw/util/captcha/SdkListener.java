package com.aw.util.captcha;

import android.os.Looper;

import geetest.sdk.GeetestSDK;

class SdkListener implements GeetestSDK.GeetestListener {

    final GeetestCaptcha owner;

    SdkListener(GeetestCaptcha owner) {
        this.owner = owner;
    }

    public void readContentTimeout() {
        this.owner.verifyTask.cancel(true);
        this.owner.progressDialog.dismiss();
        Looper.prepare();
        this.owner.reportStatus("read content time out");
        this.owner.handler.handleMessage(this.owner.handler.obtainMessage(3004));
        Looper.loop();
    }

    public void submitPostDataTimeout() {
        owner.reportStatus("submit error");
        owner.handler.handleMessage(this.owner.handler.obtainMessage(3004));
    }
}
