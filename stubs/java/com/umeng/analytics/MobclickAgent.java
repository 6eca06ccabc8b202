// Stands in for Umeng analytics' MobclickAgent (its 6.x configure API is served by no registry): what the app
// reports is kept in memory, in order, and goes nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    public static final List<String> reports = new ArrayList<String>();

    public static class UMAnalyticsConfig {
        final String appKey;
        final String channel;

        public UMAnalyticsConfig(Context context, String appKey, String channel) {
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
        reports.add("start " + config.appKey + " " + config.channel);
    }

    public static void onResume(Context context) {
        reports.add("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        reports.add("pause " + context.getClass().getName());
    }

    public static void onKillProcess(Context context) {
        reports.add("kill");
    }
}
