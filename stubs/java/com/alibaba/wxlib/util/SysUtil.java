// Stands in for the Alibaba OpenIM SDK's process helper. The stand-in IM has no separate push process.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {
    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }

    public static void setApplication(Application application) {
    }
}
