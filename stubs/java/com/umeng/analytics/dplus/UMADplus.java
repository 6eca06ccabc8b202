// Stands in for Umeng's dplus event tracker: tracked events go nowhere.
package com.umeng.analytics.dplus;

import android.content.Context;

import java.util.Map;

public class UMADplus {

    public static void track(Context context, String eventName, Map<String, Object> properties) {
    }
}
