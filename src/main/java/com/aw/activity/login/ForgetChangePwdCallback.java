/*
 * Handles the reply to a password change on the forgot-password screen. The given progress dialog
 * is closed in both cases; success then saves the new password and closes the screen, while
 * failure only shows a toast and leaves the screen open.
 */
package com.aw.activity.login;

import com.aw.net.callback.ApiCallback;
import com.aw.util.LoginInfoUtils;
import com.aw.util.ToastUtil;
import com.aw.view.ProcessDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ForgetChangePwdCallback extends ApiCallback<Object>
{
  final ForgetActivity activity;
  final ProcessDialog dialog;
  final String password;

  ForgetChangePwdCallback(ForgetActivity activity, ProcessDialog dialog, String password) {
    this.activity = activity;
    this.dialog = dialog;
    this.password = password;
  }

  @Override
  public void onSuccess(ResponseInfo<Object> responseInfo)
  {
    this.dialog.dismissSafely();
    ToastUtil.showToast("更换密码成功");
    // The password passed to the constructor is what gets saved locally, not any value from the
    // response.
    LoginInfoUtils.setPassword(this.activity, this.password);
    this.activity.finish();
  }

  @Override
  public void onFailure(HttpException exception, String message)
  {
    this.dialog.dismissSafely();
    ToastUtil.showToast("更换密码失败");
  }
}
