/*
 * Finishes the login flow once the cart request returns: a successful response is logged and
 * stored through the activity's saveLoginResult, while a failure skips storing. Both paths then
 * dismiss the progress dialog and call completeLogin, so login completes either way.
 */
package com.aw.activity.login;

import com.aw.net.callback.ApiCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

class CartInfoCallback extends ApiCallback<Object>
{
  final LoginActivity activity;

  CartInfoCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseInfo<Object> responseInfo)
  {
    LogUtils.i("dev 0801 登录得到的购物车信息：" + responseInfo.result.toString());
    this.activity.saveLoginResult(responseInfo);
    this.activity.mProcessDialog.dismissSafely();
    this.activity.completeLogin();
  }

  @Override
  public void onFailure(HttpException exception, String message)
  {
    this.activity.mProcessDialog.dismissSafely();
    this.activity.completeLogin();
  }
}
