/*
 * Continues the login flow after a request whose outcome does not change what happens next:
 * success and failure both call fetchMemberInfo, so a failed request never stalls the flow.
 */
package com.aw.activity.login;

import com.aw.net.callback.ApiCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class LoginRetryCallback extends ApiCallback<Object>
{
  final LoginActivity activity;

  LoginRetryCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseInfo<Object> responseInfo)
  {
    this.activity.fetchMemberInfo();
  }

  @Override
  public void onFailure(HttpException exception, String message)
  {
    this.activity.fetchMemberInfo();
  }
}
