/*
 * Static wrappers over android.util.Log. They print only while the public isTest switch is true,
 * so flipping one flag silences every call.
 */
package com.aw.util;

import android.util.Log;

/**
 * @Description: 类描述：打印log的工具类
 */
public class UtilsLog {
    /**
     * Default tag used by the single-argument d.
     */
    private static final String TAG = "AW";
    /**
     * Starts false, so nothing is logged until some code sets it to true.
     */
    public static boolean isTest = false;

    public static void d(String msg) {
        if (isTest) {
            d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isTest) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isTest) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isTest) {
            Log.i(tag, msg);
        }
    }

    public static void log(String ntag, String info) {
        // The stack is captured on every call, even when isTest is false.
        StackTraceElement[] elements = new Throwable().getStackTrace();
        if (isTest) {
            // Index 0 is log itself, so element 1 is the method that called it.
            StackTraceElement caller = elements[1];
            Object[] parames = {caller.getClassName(), caller.getLineNumber(), caller.getMethodName(), info};
            Log.e(ntag, String.format("======[%s][%s][%s]=====%s", parames));
        }
    }

    public static void w(String tag, String msg) {
        if (isTest) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isTest) {
            Log.w(tag, msg, tr);
        }
    }

    public static void w(String tag, Throwable tr) {
        if (isTest) {
            Log.w(tag, tr);
        }
    }
}
