/*
 * Broadcast receiver for MainTabsActivity that shows a login-expired toast for the "no_login"
 * action and ignores intents with any other action.
 */
package com.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aw.util.ToastUtil;

class NoLoginReceiver extends BroadcastReceiver {

    final MainTabsActivity activity;

    NoLoginReceiver(MainTabsActivity mainTabsActivity) {
        activity = mainTabsActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the toast happens here; this receiver changes no screen and logs nobody out.
        if (action.equals("no_login")) {
            ToastUtil.showToast("登录过期，请重新登录");
        }
    }
}
