package com.aw.fragment.account;

import android.os.Message;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {
    final NewPhoneNoFragment fragment;

    SmsEventHandler(NewPhoneNoFragment newPhoneNoFragment) {
        this.fragment = newPhoneNoFragment;
    }

    @Override
    public void afterEvent(int i, int i2, Object obj) {
        Message message = new Message();
        message.arg1 = i;
        message.arg2 = i2;
        message.obj = obj;
        this.fragment.handler.sendMessage(message);
    }
}
