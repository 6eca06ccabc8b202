package com.aw.util;

import android.widget.TextView;

import com.aw.device.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Before
    public void laterRun() {
        SharedPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "isSplashed", true);
    }

    /** The installed app's version, as the update check reads it. */
    private static void installed(String version) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.aw").versionName = version;
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void anOlderAppIsOfferedTheNewVersionWhichDownloadsAndIsOfferedForInstall() throws Exception {
        installed("0.9");
        Phone phone = new Phone().boot().pause(2500);
        assertEquals("检查到有新版本", text(phone, "myAlertDialog_title"));
        assertEquals("修复已知问题", text(phone, "myAlertDialog_tv"));
        assertEquals("返回", text(phone, "myAlertDialog_bt_cancel"));
        String got = phone.command("tap myAlertDialog_bt_ok") + phone.command("wait 1500");
        assertTrue(got, got.contains("android.intent.action.VIEW") && got.contains("awu_1.0.apk"));
        assertEquals("安装app", text(phone, "myAlertDialog_title"));
        assertTrue(new File(StorageDirs.getApkDir(), "awu_1.0.apk").length() > 0);
    }

    @Test
    public void theCurrentVersionIsOfferedNothing() throws Exception {
        installed("1.0");
        Phone phone = new Phone().boot().pause(2500);
        assertEquals(1, phone.windows().size());
    }

    @Test
    public void aReleaseNoLongerServedMustUpdateOrExit() throws Exception {
        installed("0.1");
        Phone phone = new Phone().boot().pause(2500);
        assertEquals("退出", text(phone, "myAlertDialog_bt_cancel"));
        try {
            phone.tap("myAlertDialog_bt_cancel");
            fail("the app stays");
        } catch (SecurityException exit) {
            assertEquals("the app called System.exit(0)", exit.getMessage());
        }
    }

    @Test
    public void aFailedDownloadOffersToTryAgain() throws Exception {
        installed("0.9");
        Phone phone = new Phone().boot().pause(2500);
        File apk = new File(StorageDirs.getApkDir(), "awu_1.0.apk");
        assertTrue(apk.mkdir());
        phone.tap("myAlertDialog_bt_ok").pause(1500);
        assertEquals("下载失败", text(phone, "myAlertDialog_title"));
        assertEquals("下载", text(phone, "myAlertDialog_bt_ok"));
        assertTrue(apk.delete());
        phone.tap("myAlertDialog_bt_ok").pause(1500);
        assertEquals("安装app", text(phone, "myAlertDialog_title"));
        assertFalse(apk.isDirectory());
    }
}
