/*
 * Processes SMS SDK events forwarded as Messages. A result of -1 is the success path: event 3
 * confirms verification and submits the new phone, and event 2 only toasts. Any other result
 * treats obj as a Throwable and shows the detail from its JSON message.
 */
package com.aw.fragment.account;

import android.os.Handler;
import android.os.Message;

import com.aw.bean.SMSMessageBean;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;

class SmsHandler extends Handler {
    final NewPhoneNoFragment fragment;

    SmsHandler(NewPhoneNoFragment newPhoneNoFragment) {
        this.fragment = newPhoneNoFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int event = message.arg1;
        int result = message.arg2;
        Object data = message.obj;
        // Success events other than 3 and 2 are ignored.
        if (result == -1) {
            if (event == 3) {
                ToastUtil.showToast("通过验证");
                // Submitting the new phone happens only after this success.
                this.fragment.submitNewPhone();
            } else if (event == 2) {
                ToastUtil.showToast("验证码已发送");
            }
        } else {
            ((Throwable) data).printStackTrace();
            // The Throwable's message must be JSON matching SMSMessageBean, or Gson cannot extract
            // the detail shown.
            ToastUtil.showToast(new Gson().fromJson(((Throwable) data).getMessage(), SMSMessageBean.class).getDetail());
        }
    }
}
