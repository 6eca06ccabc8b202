package com.aw.activity.login;

import com.aw.constants.SessionKeys;
import com.aw.util.SharedPrefs;

class LoginSyncRunnable
  implements Runnable
{
  final LoginCallback callback;

  LoginSyncRunnable(LoginCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    if (SharedPrefs.getString(this.callback.activity, SessionKeys.cartListKey).equals(""))
    {
      com.lidroid.xutils.a.d.a("login to get");
      this.callback.activity.fetchMemberInfo();
    }
    else
    {
      com.lidroid.xutils.a.d.a("login to update");
      this.callback.activity.uploadCart();
    }
  }
}
