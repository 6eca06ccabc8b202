/*
 * Checks login from the screen that tabs_guide5 opens. loginScreen skips the splash and asserts
 * that LoginActivity is on top. One test logs in with good credentials and reads back the stored
 * session and the nickname on mine. The other checks that the app refuses a short number and that
 * credentials the server refuses store no login.
 */
package com.aw.activity.login;

import android.widget.TextView;

import com.aw.constants.SessionKeys;
import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.util.CustomerServiceUtils;
import com.aw.util.LoginInfoUtils;
import com.aw.util.SharedPrefs;
import com.shop.activity.MainTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Both tests start here, so a failure here means tapping tabs_guide5 without a session no
     * longer reaches the login screen.
     */
    private static Phone loginScreen() throws Exception {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot().pause(3500);
        phone.tap("tabs_guide5");
        assertTrue(phone.top() instanceof LoginActivity);
        return phone;
    }

    @Test
    public void theSeedMemberLogsInFromMineAndMineShowsTheirName() throws Exception {
        Phone phone = loginScreen();
        Buyer.loggedIn(phone.type("et_phonenum", "13800000000").type("et_user_password", "123456").tap("iv_login"));
        assertTrue(phone.top() instanceof MainTabsActivity);
        // The member id, the login flag and the phone number are read back from stored state, so a
        // change in how login saves its session fails here.
        assertEquals("1", LoginInfoUtils.getMemberId());
        assertTrue(SharedPrefs.getBoolean(RuntimeEnvironment.getApplication(), SessionKeys.isLoginKey));
        assertEquals("13800000000", SharedPrefs.getString(RuntimeEnvironment.getApplication(), SessionKeys.phoneNumKey));
        assertTrue(CustomerServiceUtils.isOnline);
        assertEquals("示例用户", ((TextView) phone.find("tv_nickname")).getText().toString());
    }

    @Test
    public void aWrongPhoneIsRefusedByTheAppAWrongPasswordOrAnUnknownPhoneByTheServer() throws Exception {
        Phone phone = loginScreen();
        // A seven-digit number is refused before any request is sent, so its toast is checked with
        // no pause.
        phone.type("et_phonenum", "1380000").type("et_user_password", "123456").tap("iv_login");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A wrong password is refused by the server, so there is a 500 ms wait before the warning
        // row is checked.
        phone.type("et_phonenum", "13800000000").type("et_user_password", "654321").tap("iv_login").pause(500);
        assertTrue(phone.find("rl_warning").isShown());
        // An unknown number with an empty password must leave LoginActivity on top and no login
        // flag stored.
        phone.type("et_phonenum", "13912345678").type("et_user_password", "").tap("iv_login").pause(500);
        assertTrue(phone.top() instanceof LoginActivity);
        assertFalse(SharedPrefs.getBoolean(RuntimeEnvironment.getApplication(), SessionKeys.isLoginKey));
    }
}
