// Stands in for xUtils 2's LogUtils under the obfuscated name com.lidroid.xutils.a.d that the app calls:
// a = d (debug), b = e (error), c = i (info), logging through android.util.Log.
package com.lidroid.xutils.a;

import android.util.Log;

public class d {
    public static void a(String content) {
        Log.d("xUtils", String.valueOf(content));
    }

    public static void b(String content) {
        Log.e("xUtils", String.valueOf(content));
    }

    public static void c(String content) {
        Log.i("xUtils", String.valueOf(content));
    }
}
