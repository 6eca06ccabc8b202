// Stands in for the JPush push SDK (not served by any registry). No push service here: nothing to start.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
