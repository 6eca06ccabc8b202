/*
 * Result sink for a captcha run; CaptchaHandler calls one method per message code.
 */
package com.aw.util.captcha;

public interface CaptchaCallback {
    public void onSuccess(String result);

    public void onFailure();

    public void onCancel();

    public void onError();
}
