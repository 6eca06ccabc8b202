// Stands in for xUtils 2's com.lidroid.xutils.util.LogUtils: logs through android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void d(String content) {
        Log.d("xUtils", String.valueOf(content));
    }

    public static void e(String content) {
        Log.e("xUtils", String.valueOf(content));
    }

    public static void i(String content) {
        Log.i("xUtils", String.valueOf(content));
    }
}
