/*
 * Handles the login response: it parses the body as LoginBean, stores the session in shared
 * preferences and notifies other components by broadcast. One second later it hands off to
 * LoginSyncRunnable to load or upload the cart. A failed request only dismisses the dialog and
 * shows the warning layout, so the sync step never runs.
 */
package com.aw.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.aw.R;
import com.aw.bean.LoginBean;
import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.DplusTracker;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

import java.util.Date;

class LoginCallback extends ApiCallback<Object>
{
  final LoginActivity activity;

  LoginCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ResponseInfo<Object> responseInfo)
  {
    Gson gson = new Gson();
    try
    {
      // Parsing and every write below share one try block. A malformed body, or a missing result
      // or member info, stops partway, keeps the preferences already written, and is only logged.
      LoginBean loginBean = gson.fromJson(responseInfo.result.toString(), LoginBean.class);
      ToastUtil.showToast("登陆成功");
      DplusTracker.getInstance().trackResource(R.string.dplus_login_success);
      SharedPrefs.putBoolean(this.activity, SessionKeys.isLoginKey, true);
      SharedPrefs.putString(this.activity, SessionKeys.loginDetailsKey, responseInfo.result.toString());
      // The password and phone number saved are the ones typed into the form, not values from the
      // response.
      SharedPrefs.putString(this.activity, SessionKeys.passwordKey, this.activity.passwordEdit.getText().toString());
      SharedPrefs.putString(this.activity, SessionKeys.mailKey, loginBean.getResult().getMemberInfo().getEmail());
      SharedPrefs.putInt(this.activity, SessionKeys.memberStatusKey, loginBean.getResult().getMemberInfo().getMember_state());
      SharedPrefs.putString(this.activity, SessionKeys.phoneNumKey, this.activity.phoneEdit.getText().toString());
      Date date = new Date(System.currentTimeMillis());
      LogUtils.d("onSuccess");
      // The login time is stored in milliseconds since the epoch.
      SharedPrefs.putLong(this.activity, SessionKeys.loginDateKey, date.getTime());
      Intent loginIntent = new Intent();
      loginIntent.setAction("LOGIN");
      this.activity.sendBroadcast(loginIntent);
      // The isLogin broadcast is skipped when the screen was opened to receive a gift or from a
      // goods detail page.
      if ((!this.activity.receiveGift) && (!this.activity.fromGoodsDetail))
      {
        Intent isLoginIntent = new Intent();
        isLoginIntent.setAction("isLogin");
        this.activity.sendBroadcast(isLoginIntent);
      }
      Intent stateIntent = new Intent();
      stateIntent.setAction("change_member_state");
      this.activity.sendBroadcast(stateIntent);
    }
    catch (Exception exception) {
      LogUtils.i("登陆解析异常");
      exception.printStackTrace();
    }
    // This is posted after the try block, so the cart sync still runs one second later when
    // parsing failed.
    new Handler().postDelayed(new LoginSyncRunnable(this), 1000L);
  }

  @Override
  public void onFailure(HttpException exception, String message)
  {
    this.activity.mProcessDialog.dismissSafely();
    this.activity.warningLayout.setVisibility(View.VISIBLE);
  }
}
