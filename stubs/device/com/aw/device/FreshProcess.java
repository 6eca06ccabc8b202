/*
 * Part of the phone stand-in: each test is a new process of the app. Robolectric makes a new Application for
 * each test but keeps the classes, so the app's static fields would carry one test's preferences, drawer and
 * customer-service state into the next; here they start as a new process has them, and the shop server
 * stand-in starts again from its starting data. Registered in src/test/resources/META-INF/services.
 */
package com.aw.device;

import com.aw.fragment.AwHomeFragment;
import com.aw.util.CustomerServiceUtils;
import com.aw.util.SharedPrefs;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Phone.server().reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ReflectionHelpers.setStaticField(SharedPrefs.class, "sp", null);
        AwHomeFragment.drawerOpened = false;
        CustomerServiceUtils.isOnline = false;
    }
}
