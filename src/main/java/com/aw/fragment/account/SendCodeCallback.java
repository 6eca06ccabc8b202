/*
 * Handles the request for a verification-code SMS for NewPhoneNoFragment. On a success code it
 * starts a fresh countdown timer; otherwise it shows the reason looked up in
 * GuoDuResultCodeManager.
 */
package com.aw.fragment.account;

import com.aw.request.api.sms.ApiSmsGuoDu;
import com.aw.request.bean.sms.GuoDuResultCodeManager;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ToastUtil;

class SendCodeCallback implements ApiRequestCallback {
    final NewPhoneNoFragment fragment;
    final ApiSmsGuoDu sms;

    SendCodeCallback(NewPhoneNoFragment newPhoneNoFragment, ApiSmsGuoDu apiSmsGuoDu) {
        this.fragment = newPhoneNoFragment;
        this.sms = apiSmsGuoDu;
    }

    @Override
    public void success(String str) {
        if (this.sms.isSuccessCode()) {
            // A new timer replaces any earlier one in verifyTimer. It counts down countdownMillis
            // with a 1000 ms tick, so it ticks once a second.
            this.fragment.verifyTimer = this.fragment.new VerifyCountDownTimer(this.fragment.countdownMillis, 1000L);
            this.fragment.verifyTimer.start();
            ToastUtil.showToast("发送验证码成功");
            return;
        }
        // The whole response string is used as the lookup key into codeInfo.
        ToastUtil.showToast("无法发送验证码：" + GuoDuResultCodeManager.codeInfo.get(str.toString()));
    }

    @Override
    public void fail(String str) {
        // Transport failures show a fixed message and start no timer.
        ToastUtil.showToast("发送验证码失败");
    }
}
