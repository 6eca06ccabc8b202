/*
 * Each test sets the installed versionName, boots a Phone, and drives the update dialogs by view
 * id name, checking their texts, the installer reply and the downloaded file. The tests expect
 * release 1.0 from the server: "0.9" is offered it, "1.0" is offered nothing, and "0.1" may only
 * update or exit. The @Before marks the splash as already shown, so boot goes past it.
 */
package com.aw.util;

import com.aw.device.Phone;
import com.aw.device.Wait;
import com.shop.activity.MainTabsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.aw.device.Wait.text;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /** A later run of a fresh install. */
    @Before
    public void laterRun() {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
    }

    /** The installed app's version, as the update check reads it. */
    private static void installed(String version) {
        // This edits the shadow package manager's own record for "com.aw", so it must run before
        // boot, when the update check reads the name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.aw").versionName = version;
    }

    @Test
    public void anOlderAppIsOfferedTheNewVersionWhichDownloadsAndIsOfferedForInstall() throws Exception {
        installed("0.9");
        Phone phone = new Phone().boot();
        Wait.forText(phone, "myAlertDialog_title", "检查到有新版本");
        assertEquals("修复已知问题", text(phone, "myAlertDialog_tv"));
        assertEquals("返回", text(phone, "myAlertDialog_bt_cancel"));
        phone.tap("myAlertDialog_bt_ok");
        Wait.forText(phone, "myAlertDialog_title", "安装app");
        // "安装" hands the package to the phone's installer again.
        String got = phone.command("tap myAlertDialog_bt_ok");
        // The command's reply carries the intent URI, which must name the APK file and the
        // package-archive MIME type.
        assertTrue(got, got.contains("/awu_1.0.apk#Intent;type=application/vnd.android.package-archive;"));
        // A length above zero shows that the download wrote bytes, not just that a file exists.
        assertTrue(new File(StorageDirs.getApkDir(), "awu_1.0.apk").length() > 0);
    }

    @Test
    public void theCurrentVersionIsOfferedNothing() throws Exception {
        installed("1.0");
        // The pauses before and after the main tabs appear give any offer time to show. Only then
        // does a null latest dialog show that none came.
        Phone phone = new Phone().boot().pause(2500);
        Wait.until(phone, () -> phone.top() instanceof MainTabsActivity);
        phone.pause(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aReleaseNoLongerServedMustUpdateOrExit() throws Exception {
        installed("0.1");
        Phone phone = new Phone().boot();
        // For "0.1" the cancel button reads "退出" instead of the "返回" shown for "0.9".
        Wait.forText(phone, "myAlertDialog_bt_cancel", "退出");
        assertTrue(phone.command("tap myAlertDialog_bt_cancel").endsWith("the app called System.exit(0); in front: nothing (the app has left)"));
    }

    @Test
    public void aFailedDownloadOffersToTryAgain() throws Exception {
        installed("0.9");
        Phone phone = new Phone().boot();
        Wait.forText(phone, "myAlertDialog_title", "检查到有新版本");
        File apk = new File(StorageDirs.getApkDir(), "awu_1.0.apk");
        // A directory at the APK's path makes the download fail. After it is deleted, the retry
        // writes a plain file there and reaches the install dialog.
        assertTrue(apk.mkdir());
        phone.tap("myAlertDialog_bt_ok");
        Wait.forText(phone, "myAlertDialog_title", "下载失败");
        assertEquals("下载", text(phone, "myAlertDialog_bt_ok"));
        assertTrue(apk.delete());
        phone.tap("myAlertDialog_bt_ok");
        Wait.forText(phone, "myAlertDialog_title", "安装app");
        assertFalse(apk.isDirectory());
    }
}
