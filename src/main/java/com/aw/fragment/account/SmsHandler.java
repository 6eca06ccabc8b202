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
        int i = message.arg1;
        int i2 = message.arg2;
        Object obj = message.obj;
        if (i2 == -1) {
            if (i == 3) {
                ToastUtil.showToast("通过验证");
                this.fragment.submitNewPhone();
            } else if (i == 2) {
                ToastUtil.showToast("验证码已发送");
            }
        } else {
            ((Throwable) obj).printStackTrace();
            ToastUtil.showToast(new Gson().fromJson(((Throwable) obj).getMessage(), SMSMessageBean.class).getDetail());
        }
    }
}
