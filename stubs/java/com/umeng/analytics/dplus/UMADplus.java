// Stands in for Umeng's dplus event tracker: tracked events are kept in memory, in order, and go nowhere.
package com.umeng.analytics.dplus;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UMADplus {
    public static final List<String> events = new ArrayList<String>();

    public static void track(Context context, String eventName, Map<String, Object> properties) {
        events.add(properties == null ? eventName : eventName + " " + properties);
    }
}
