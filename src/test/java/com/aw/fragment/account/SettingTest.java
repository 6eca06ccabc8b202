/*
 * Checks the settings screen and the about, agreement and service-phone views it leads to, by
 * tapping rows and reading which fragment fills vp_vip_container through shown. mainTabs boots the
 * app with the splash flag set and waits for the main tabs without logging in, while the other
 * tests log in through Buyer first. shown and text are package-visible so that other tests here
 * can reuse them.
 */
package com.aw.fragment.account;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.web.TopicDetailActivity;
import com.aw.constants.SessionKeys;
import com.aw.device.Phone;
import com.aw.util.CustomerServiceUtils;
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
import static org.robolectric.Shadows.shadowOf;

/** Settings, about, the agreement and the service phone popup of settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** The main tabs after the splash (its ticks run on the real clock). */
    public static Phone mainTabs() throws Exception {
        // Setting isSplashed before boot is what lets the boot reach the main tabs; the logout
        // test later checks that this flag survives.
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot();
        // Waits at most 40 pauses of 100 ms for the main tabs; if they never come, the phone is
        // returned as it is and the caller's checks fail.
        for (int i = 0; i < 40 && !(phone.top() instanceof MainTabsActivity); i++) phone.pause(100);
        return phone;
    }

    static Fragment shown(Phone phone) {
        // Works only while the top activity is a FragmentActivity, and returns whatever fragment
        // currently fills vp_vip_container, or null if there is none.
        return ((FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentById(R.id.vp_vip_container);
    }

    static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void settingsShowTheMaskedBoundPhoneAndEachRowOpensItsPage() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_setting");
        assertTrue(phone.top() instanceof SettingActivity);
        assertEquals("138****0000", text(phone, "tv_myphone"));
        assertEquals("已绑定", text(phone, "tv_phone_status"));
        // Each row pairs a row id with the fragment it must show; back must return to
        // SettingFragment before the next row is tapped.
        Object[][] rows = {{"rl_phonenum", ChangePhoneNumFragment.class}, {"rl_password", ChangePasswordFragment.class},
                {"rl_aggrement", AgreementFragment.class}, {"rl_about", AboutFragment.class}};
        for (Object[] row : rows) {
            phone.tap((String) row[0]);
            assertEquals(row[1], shown(phone).getClass());
            phone.back();
            assertTrue(shown(phone) instanceof SettingFragment);
        }
        phone.tap("rl_person_info");
        assertTrue(phone.top() instanceof AccountActivity);
        phone.open(SettingActivity.class.getName()).tap("rl_accept_address");
        assertTrue(phone.top() instanceof AddressActivity);
        // The default of true makes the check fail if the extra is missing, so the extra must be
        // present and false.
        assertFalse(phone.top().getIntent().getBooleanExtra("fromCart", true));
    }

    @Test
    public void withoutABoundPhoneSettingsSayUnbound() throws Exception {
        Phone phone = mainTabs().open(SettingActivity.class.getName());
        // A guest has no bound phone, so the number is empty and the status reads unbound.
        assertEquals("", text(phone, "tv_myphone"));
        assertEquals("未绑定", text(phone, "tv_phone_status"));
        phone.tap("title_bar_left");
        assertFalse(phone.top() instanceof SettingActivity);
    }

    @Test
    public void logOutForgetsTheMemberButNotTheGuideAndGoesHome() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000");
        MainTabsActivity main = (MainTabsActivity) phone.top();
        phone.tap("rl_setting").find("btn_logout").performClick();
        assertEquals("退出登陆成功", ShadowToast.getTextOfLatestToast());
        phone.pause(200);
        // Logout returns to the same MainTabsActivity instance rather than a new one, on its first
        // tab.
        assertTrue(phone.top() == main);
        assertTrue(((Checkable) phone.find("tabs_guide1")).isChecked());
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(SharedPrefs.getBoolean(app, SessionKeys.isLoginKey));
        assertEquals("", SharedPrefs.getString(app, SessionKeys.phoneNumKey));
        // Only the session is cleared: the splash flag survives, so the guide is not shown again.
        assertTrue(SharedPrefs.getBoolean(app, "isSplashed"));
        assertFalse(CustomerServiceUtils.isOnline);
    }

    @Test
    public void theServiceRowShowsTheNumberAndDialsItOrCancels() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_setting").tap("rl_service");
        assertEquals("客服电话:4000-000000", text(phone, "tv_connect_service_phone"));
        // The popup dims the activity window to alpha 0.3, and dialling restores it to 1.
        assertEquals(0.3f, phone.top().getWindow().getAttributes().alpha, 0f);
        // phone.command returns a report of what happened, which must show a dial intent for the
        // service number.
        assertTrue(phone.command("tap btn_dial").contains("the phone got tel:4000-000000#Intent;action=android.intent.action.DIAL;end"));
        assertEquals(1f, phone.top().getWindow().getAttributes().alpha, 0f);
        phone.tap("rl_service").tap("btn_cancel");
        // Cancel closes the popup without dialling, so its number view is gone from the screen.
        assertFalse(phone.screen().contains("tv_connect_service_phone"));
    }

    @Test
    public void aboutCopiesTheWechatIdOpensTheSiteAndTheAgreementWhichClosesAgain() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_setting").tap("rl_about");
        phone.tap("rl_wechat");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the row copies the account id to the system clipboard and opens a confirm popup,
        // which the next tap closes.
        assertEquals("exampleshop", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        phone.tap("btn_confirm");
        assertFalse(phone.screen().contains("btn_confirm"));
        phone.tap("rl_awu");
        assertTrue(phone.top() instanceof TopicDetailActivity);
        assertEquals("示例商城", text(phone, "title_bar_title"));
        // The site row opens a web page in TopicDetailActivity, checked through Robolectric's
        // WebView shadow.
        assertEquals("http://www.shop.example", shadowOf((WebView) phone.find("wv_topic_detail")).getLastLoadedUrl());
        phone.back().tap("rl_aggrement");
        assertTrue(shown(phone) instanceof AgreementFragment);
        assertEquals("用户协议", text(phone, "title_bar_title"));
        // In the agreement, the title bar's right button returns to about, and the left one from
        // about goes back to settings.
        phone.tap("title_bar_right");
        assertTrue(shown(phone) instanceof AboutFragment);
        phone.tap("title_bar_left");
        assertTrue(shown(phone) instanceof SettingFragment);
    }

    @Test
    public void theVersionRowToastsOnTheTenthTapOnly() throws Exception {
        Phone phone = mainTabs().open(SettingActivity.class.getName()).tap("rl_about");
        // Counting from 1 to 9, the nine taps must not show the toast; the tenth one does.
        for (int i = 1; i < 10; i++) phone.tap("rl_show");
        assertFalse(ShadowToast.showedToast("╭(￣▽￣)╯╧═╧ 开心掀个桌"));
        phone.tap("rl_show");
        assertEquals("╭(￣▽￣)╯╧═╧ 开心掀个桌", ShadowToast.getTextOfLatestToast());
    }
}
