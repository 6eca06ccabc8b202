/*
 * Applies countdown messages on the handler's thread. Message 1 shows countdownSeconds with an s
 * suffix, so 5 becomes "5s". Message 2 closes the screen with the portrait exit animation. Other
 * codes do nothing here.
 */
package com.shop.activity;

import android.os.Handler;
import android.os.Message;

import com.aw.R;

class UserPortraitHandler extends Handler {
    final UserPortraitActivity activity;

    UserPortraitHandler(UserPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.timerText.setText(activity.countdownSeconds + "s");
        }
        if (msg.what == 2) {
            activity.finish();
            activity.overridePendingTransition(R.anim.dialog_stay, R.anim.user_portrait_out);
        }
        super.handleMessage(msg);
    }
}
