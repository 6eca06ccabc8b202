/*
 * Timer tick for the portrait screen countdown. Each run lowers countdownSeconds by one and sends
 * message 1 to update the label.
 */
package com.shop.activity;

import android.os.Message;

import java.util.TimerTask;

class UserPortraitCountdownTask extends TimerTask {
    final UserPortraitActivity activity;

    UserPortraitCountdownTask(UserPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        // Example: from 1 the tick leaves 0, so message 2, which closes the screen, is sent before
        // message 1. The count is changed on the timer thread and shown through the handler.
        if (activity.countdownSeconds == 0) {
            activity.timerMessage = new Message();
            activity.timerMessage.what = 2;
            activity.handler.sendMessage(activity.timerMessage);
        }
        activity.timerMessage = new Message();
        activity.timerMessage.what = 1;
        activity.handler.sendMessage(activity.timerMessage);
    }
}
