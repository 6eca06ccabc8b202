/*
 * Receiver for MainTabsActivity that, for any broadcast it gets, runs ResetTabRunnable on the UI
 * thread to return to the first tab.
 */
package com.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResetTabReceiver extends BroadcastReceiver {

    final MainTabsActivity activity;

    ResetTabReceiver(MainTabsActivity mainTabsActivity) {
        activity = mainTabsActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.runOnUiThread(new ResetTabRunnable(this));
    }
}
