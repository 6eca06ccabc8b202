// Stands in for the Alibaba OpenIM SDK's entry point (not served by any registry): it makes the one in-memory kit.
package com.alibaba.mobileim;

import android.app.Application;

public class YWAPI {
    private static YWIMKit kit;

    public static void init(Application application, String appKey) {
        kit = new YWIMKit(application);
    }

    public static YWIMKit getIMKitInstance() {
        return kit;
    }
}
