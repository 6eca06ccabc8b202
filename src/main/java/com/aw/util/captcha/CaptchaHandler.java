/*
 * Turns captcha message codes into calls on the owner's CaptchaCallback, so every listener signals
 * its outcome through one place.
 */
package com.aw.util.captcha;

import android.os.Handler;
import android.os.Message;

class CaptchaHandler extends Handler{
    final GeetestCaptcha owner;

    CaptchaHandler(GeetestCaptcha owner) {
        this.owner = owner;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // With no callback set, every message is dropped; codes not listed fall through the switch
        // and are ignored as well.
        if (this.owner.callback != null) {
            switch (message.what) {
                case 3001:
                    // Only code 3001 carries a payload, the client result string held in obj.
                    String data = (String) message.obj;
                    owner.callback.onSuccess(data);
                    return;
                case 3002:
                    owner.callback.onFailure();
                    return;
                case 3003:
                    owner.callback.onCancel();
                    return;
                case 3004:
                    owner.callback.onError();
                    return;
            }
        }
    }
}
