/*
 * Turns SMS events into toasts or a mode switch on the forgot-password screen, reading the event
 * from arg1, the result from arg2 and a payload from obj. Handling runs on the handler's thread.
 */
package com.aw.activity.login;

import android.os.Handler;
import android.os.Message;

import com.aw.bean.SMSMessageBean;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;

class ForgetHandler extends Handler
{
  final ForgetActivity activity;

  ForgetHandler(ForgetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    int arg1 = message.arg1;
    int arg2 = message.arg2;
    Object obj = message.obj;
    if (arg2 == -1)
    {
      if (arg1 == 3)
      {
        ToastUtil.showToast("通过验证");
        this.activity.toggleMode();
      }
      else if (arg1 == 2)
      {
        ToastUtil.showToast("验证码已发送");
      }

    }
    else
    {
      ((Throwable)obj).printStackTrace();
      ToastUtil.showToast(new Gson().fromJson(((Throwable)obj).getMessage(), SMSMessageBean.class).getDetail());
      return;
    }
  }
}
