/*
 * Walks the forgotten-password flow against the test server. newPasswordStep skips the splash,
 * opens the forget screen from the login screen, gets the texted code through
 * RegisterActivityTest.textedCode and submits it. Each test then sets a new password and checks
 * the latest toast and which activity is on top.
 */
package com.aw.activity.login;

import com.aw.device.Phone;
import com.aw.device.SeedMember;
import com.aw.fragment.account.Buyer;
import com.aw.util.SharedPrefs;
import com.shop.activity.MainTabsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    @Rule
    public SeedMember seed = new SeedMember();

    /** From the start to the forgotten-password screen with the phone's texted code checked. */
    private static Phone newPasswordStep(String phoneNumber) throws Exception {
        // The splash flag is set before boot so that, after the pause, the screen with tabs_guide5
        // can be tapped.
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot().pause(3500).tap("tabs_guide5").tap("tv_forget");
        // The number must be typed first, because textedCode taps tv_verify and then asserts that
        // the newest text went to that same number.
        String code = RegisterActivityTest.textedCode(phone.type("et_phonenum", phoneNumber), "tv_verify", phoneNumber);
        return phone.type("et_verifycode", code).tap("iv_next");
    }

    @Test
    public void aTextedCodeResetsThePasswordAndOnlyTheNewOneLogsIn() throws Exception {
        Phone phone = newPasswordStep("13800000000");
        // The code step's toast is checked right after newPasswordStep, before the password step's
        // toast replaces it.
        assertEquals("通过验证", ShadowToast.getTextOfLatestToast());
        phone.type("et_user_password", "246810").tap("iv_modify").pause(500);
        assertEquals("更换密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof LoginActivity);
        // The old password must now fail, which shows the warning row.
        phone.type("et_phonenum", "13800000000").type("et_user_password", "123456").tap("iv_login").pause(500);
        assertTrue(phone.find("rl_warning").isShown());
        Buyer.loggedIn(phone.type("et_user_password", "246810").tap("iv_login"));
        assertTrue(phone.top() instanceof MainTabsActivity);
    }

    @Test
    public void theServerRefusesAnUnregisteredPhone() throws Exception {
        // An unregistered number still passes the code step. Only the password change is refused,
        // and ForgetActivity stays on top.
        Phone phone = newPasswordStep("13711112222");
        phone.type("et_user_password", "246810").tap("iv_modify").pause(500);
        assertEquals("更换密码失败", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof ForgetActivity);
    }
}
