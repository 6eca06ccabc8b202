/*
 * Broadcast receiver that calls refreshIfLoggedIn on MyFragment when an intent with action "LOGIN"
 * arrives and ignores any other action.
 */
package com.aw.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyLoginReceiver extends BroadcastReceiver {
    final MyFragment fragment;

    MyLoginReceiver(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("LOGIN")) {
            fragment.refreshIfLoggedIn();
        }
    }
}
