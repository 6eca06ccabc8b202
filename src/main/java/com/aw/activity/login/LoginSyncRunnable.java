/*
 * Runs the delayed step after login. If no cart list is stored locally, it fetches member info;
 * otherwise it uploads the stored cart first.
 */
package com.aw.activity.login;

import com.aw.constants.SessionKeys;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.util.LogUtils;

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
      LogUtils.d("login to get");
      this.callback.activity.fetchMemberInfo();
    }
    else
    {
      LogUtils.d("login to update");
      this.callback.activity.uploadCart();
    }
  }
}
