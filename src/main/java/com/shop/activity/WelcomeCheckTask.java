/*
 * Decides when the welcome screen leaves and where it goes. Once splashDurationMs has passed, it
 * opens the user guide if isSplashed is false and otherwise the main tabs, finishing the welcome
 * screen in either case.
 */
package com.shop.activity;

import android.content.Intent;

import com.aw.util.SharedPrefs;

class WelcomeCheckTask implements Runnable {
    final WelcomeActivity activity;

    WelcomeCheckTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A late run on a finishing activity returns at once and starts no second screen.
        if (activity.isFinishing()) {
            return;
        }
        // The compared elapsedTime comes from the previous run; too early, it is only refreshed.
        // Example: start 0, duration 2000, stored 1500 means a return, and a later run passes once
        // the stored gap reaches 2000.
        if (activity.elapsedTime - activity.startTime < activity.splashDurationMs) {
            activity.elapsedTime = System.currentTimeMillis();
            return;
        }
        activity.splashed = SharedPrefs.getBoolean(activity, "isSplashed");
        if (!activity.splashed) {
            activity.startActivity(new Intent(activity, UserGuideActivity.class));
            activity.finish();
            return;
        }
        activity.startActivity(new Intent(activity, MainTabsActivity.class));
        activity.finish();
    }
}
