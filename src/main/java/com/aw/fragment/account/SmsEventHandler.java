/*
 * Bridges SMS SDK callbacks to NewPhoneNoFragment's handler by packing each event into a Message.
 */
package com.aw.fragment.account;

import android.os.Message;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {
    final NewPhoneNoFragment fragment;

    SmsEventHandler(NewPhoneNoFragment newPhoneNoFragment) {
        this.fragment = newPhoneNoFragment;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        Message message = new Message();
        // The field layout must match the reader: event in arg1, result in arg2 and payload in
        // obj, which is what SmsHandler unpacks.
        message.arg1 = event;
        message.arg2 = result;
        message.obj = data;
        // Sending through the Handler runs the handling on that Handler's thread instead of the
        // SDK's callback thread.
        this.fragment.handler.sendMessage(message);
    }
}
