/*
 * Forwards SMS SDK events to RegisterActivity. It packs the event, result and data into a
 * Message's arg1, arg2 and obj and sends it to the activity's RegisterHandler, which runs on the
 * main thread.
 */
package com.aw.activity.login;

import android.os.Message;

import cn.smssdk.EventHandler;

class RegisterSmsEventHandler extends EventHandler
{
  final RegisterActivity activity;

  RegisterSmsEventHandler(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterEvent(int event, int result, Object data)
  {
    Message message = new Message();
    message.arg1 = event;
    message.arg2 = result;
    message.obj = data;
    this.activity.handler.sendMessage(message);
  }
}
