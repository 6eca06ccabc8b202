/*
 * Relays captcha outcomes back to registration. Only success continues, passing the captcha result
 * string to register, which nests it as a JSON object in the request body. Failure, cancel and
 * load errors only show a toast.
 */
package com.aw.activity.login;

import com.aw.util.ToastUtil;
import com.aw.util.captcha.CaptchaCallback;

class GeetestListenerAdapter implements CaptchaCallback
{
  final GeetestCallback callback;

  GeetestListenerAdapter(GeetestCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(String captchaResult)
  {
    this.callback.activity.register(captchaResult);
  }

  @Override
  public void onFailure()
  {
    ToastUtil.showToast("验证失败");
  }

  @Override
  public void onCancel()
  {
    ToastUtil.showToast("验证取消");
  }

  @Override
  public void onError()
  {
    ToastUtil.showToast("加载失败");
  }
}
