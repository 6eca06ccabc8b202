/*
 * Handles the registration response, closing the progress dialog first in both paths. A body with
 * a result stores the member id, name and token and closes the registration screen. A missing
 * result, a parse error or a failed request shows an error toast and leaves the screen open.
 */
package com.aw.activity.login;

import com.aw.R;
import com.aw.bean.RegUserBean;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.DplusTracker;
import com.aw.view.ProcessDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

class RegisterCallback extends ApiCallback<Object>
{
  final RegisterActivity activity;
  final ProcessDialog dialog;

  RegisterCallback(RegisterActivity activity, ProcessDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onSuccess(ResponseInfo<Object> responseInfo)
  {
    this.dialog.dismissSafely();
    LogUtils.d(responseInfo.result.toString());
    Gson gson = new Gson();
    try
    {
      // A body that parses but has no result object counts as a failure, the same as a body that
      // cannot be parsed.
      RegUserBean regUserBean = gson.fromJson(responseInfo.result.toString(), RegUserBean.class);
      RegUserBean.Result result = regUserBean.getResult();
      if (result == null) {
        ToastUtil.showToast("发送请求失败");
        return;
      }
      ToastUtil.showToast("注册成功");
      DplusTracker.getInstance().trackResource(R.string.dplus_register_success);
      // These plain string keys are written directly rather than through SessionKeys, so any code
      // reading them must use the same strings.
      SharedPrefs.putString(this.activity, "member_id", result.getMember_id());
      SharedPrefs.putString(this.activity, "member_name", result.getMember_name());
      SharedPrefs.putString(this.activity, "token", result.getToken());
      LogUtils.d("member_id " + result.getMember_id() + " member_name " + result.getMember_name());
      this.activity.finish();
      return;
    }
    catch (Exception exception) {
      ToastUtil.showToast("发送请求失败");
      exception.printStackTrace();
    }
  }

  @Override
  public void onFailure(HttpException exception, String message)
  {
    this.dialog.dismissSafely();
    ToastUtil.showToast(message.toString());
    LogUtils.d(message.toString());
  }
}
