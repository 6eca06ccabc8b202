/*
 * Handles the reply to the password-recovery SMS request: a success code starts the resend
 * countdown, and anything else shows why sending failed.
 */
package com.aw.activity.login;

import com.aw.request.api.sms.ApiSmsGuoDu;
import com.aw.request.bean.sms.GuoDuResultCodeManager;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ToastUtil;

class ForgetSmsCallback implements ApiRequestCallback
{
  final ForgetActivity activity;
  final ApiSmsGuoDu api;

  ForgetSmsCallback(ForgetActivity activity, ApiSmsGuoDu api) {
    this.activity = activity;
    this.api = api;
  }

  @Override
  public void success(String result)
  {
    if (this.api.isSuccessCode()) {
      // SmsCountDownTimer is an inner class, so it is built through the activity instance; it runs
      // for defaultCountdown with 1000 ms ticks.
      this.activity.countDownTimer = this.activity.new SmsCountDownTimer(this.activity.defaultCountdown, 1000L);
      this.activity.countDownTimer.start();
      ToastUtil.showToast("发送验证码成功");
      return;
    }
    // The raw result string is the key into codeInfo for a readable reason.
    ToastUtil.showToast("无法发送验证码：" + GuoDuResultCodeManager.codeInfo.get(result.toString()));
  }

  @Override
  public void fail(String message)
  {
    ToastUtil.showToast("发送验证码失败");
  }
}
