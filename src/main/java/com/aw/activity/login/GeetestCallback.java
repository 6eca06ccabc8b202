/*
 * Handles the captcha-control check made before registering. When the API says a captcha is
 * needed, it starts the Geetest challenge, whose outcome reaches RegisterActivity through
 * GeetestListenerAdapter. Otherwise it calls register(null) straight away, with no captcha data.
 */
package com.aw.activity.login;

import com.aw.request.api.user.ApiControlGeetest;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ToastUtil;
import com.aw.util.captcha.GeetestCaptcha;

class GeetestCallback implements ApiRequestCallback
{
  final RegisterActivity activity;
  final ApiControlGeetest api;

  GeetestCallback(RegisterActivity activity, ApiControlGeetest api) {
    this.activity = activity;
    this.api = api;
  }

  @Override
  public void success(String result)
  {
    if (this.api.isNeed)
    {
      new GeetestCaptcha(this.activity.This, new GeetestListenerAdapter(this)).start();
    }
    else
    {
      this.activity.register(null);
    }
  }

  @Override
  public void fail(String message)
  {
    ToastUtil.showToast(message);
  }
}
