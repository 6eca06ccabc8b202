// Stands in for xUtils 2's com.lidroid.xutils.ViewUtils: the app uses no xUtils view annotations, so injecting
// finds nothing to do.
package com.lidroid.xutils;

import android.app.Activity;

public class ViewUtils {
    public static void inject(Activity activity) {
    }
}
