/*
 * Checks the app's start after each fresh boot: a first run goes from the splash through the guide
 * to the main tabs, a stored isSplashed flag skips the guide, the bottom bar switches pages and
 * back twice quits. Every boot is followed by a 3.5 s pause before the first check.
 */
package com.shop.activity;

import com.aw.activity.login.LoginActivity;
import com.aw.device.Phone;
import com.aw.device.Wait;
import com.aw.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aFirstRunShowsTheSplashThenTheGuideWhoseLastPageOpensTheMainTabs() throws Exception {
        Phone phone = new Phone().boot().pause(3500);
        assertTrue(phone.top() instanceof UserGuideActivity);
        // Tapping page 1 keeps the guide open; only its last page, 2, leaves it.
        phone.item("viewPage", 1);
        assertTrue(phone.top() instanceof UserGuideActivity);
        phone.item("viewPage", 2);
        // the new-user portrait comes over the main tabs
        Wait.until(phone, () -> phone.top() instanceof UserPortraitActivity);
        assertTrue(phone.back().find("vp_main_container").getContext() instanceof MainTabsActivity);
        // Finishing the guide stores the flag that the other tests set by hand.
        assertTrue(SharedPrefs.getBoolean(RuntimeEnvironment.getApplication(), "isSplashed"));
    }

    @Test
    public void aLaterRunSkipsTheGuide() throws Exception {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot().pause(3500);
        assertTrue(phone.top() instanceof MainTabsActivity);
    }

    @Test
    public void theBottomBarSwitchesTabsAndMineAsksAGuestToLogIn() throws Exception {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot().pause(3500);
        MainTabsActivity main = (MainTabsActivity) phone.top();
        phone.tap("tabs_guide2");
        assertEquals(1, main.mainViewPager.getCurrentItem());
        // Tab buttons and pages differ: tabs_guide4 selects page 2.
        phone.tap("tabs_guide4");
        assertEquals(2, main.mainViewPager.getCurrentItem());
        phone.tap("tabs_guide1");
        assertEquals(0, main.mainViewPager.getCurrentItem());
        // A guest's tap on the fifth tab opens login instead, and back leaves the pager on page 0.
        phone.tap("tabs_guide5");
        assertTrue(phone.top() instanceof LoginActivity);
        phone.back();
        assertEquals(0, main.mainViewPager.getCurrentItem());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot().pause(3500);
        phone.back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof MainTabsActivity);
        // The second back goes through command(), which catches the app's System.exit as a
        // SecurityException, clears the stack and reports the app gone.
        assertTrue(phone.command("back").endsWith("the app called System.exit(0); in front: nothing (the app has left)"));
    }
}
