/*
 * Tests the in-app web page by calling its JavaScript bridge object directly, the way the pages
 * would, and checking which screen or URL results. awapp fetches the object registered as "awapp"
 * on the WebView of the front screen. It is therefore fetched again after a different web screen
 * comes to the front. loaded returns the last URL the WebView was asked to load, including the
 * javascript: calls the app makes back into the page. Both tests enter through the home's new-user
 * icon, which only appears once the server's reply has arrived.
 */
package com.aw.activity.web;

import android.webkit.WebView;
import android.widget.TextView;

import com.aw.activity.login.LoginActivity;
import com.aw.activity.web.javaScript.JavaScript;
import com.aw.constants.ApiUrls;
import com.aw.device.Phone;
import com.aw.device.Wait;
import com.aw.device.SeedMember;
import com.aw.fragment.account.Buyer;
import com.aw.fragment.account.VipCardActivity;
import com.aw.util.AppConfig;
import com.shop.activity.GoodsDetailNewPersonActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.aw.fragment.account.WordDetailActivityTest.mainTabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web page. A WebView runs no JavaScript here: the tests call the "awapp" object as the pages do. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @Rule
    public final SeedMember seed = new SeedMember();

    /** What the page in front sees as "awapp". */
    private static JavaScript awapp(Phone phone) {
        // Robolectric's WebView shadow keeps the objects passed to addJavascriptInterface, keyed
        // by their name.
        return (JavaScript) shadowOf((WebView) phone.find("wv_topic_detail")).getJavascriptInterface("awapp");
    }

    private static String title(Phone phone) {
        return ((TextView) phone.find("title_bar_title")).getText().toString();
    }

    private static String loaded(Phone phone) {
        return shadowOf((WebView) phone.find("wv_topic_detail")).getLastLoadedUrl();
    }

    @Test
    public void theNewUserIconOpensTheNewUserPageWhoseGoodsAndLinksOpenAppScreensAndPages() throws Exception {
        // mainTabs, imported from WordDetailActivityTest, supplies the main tabs screen.
        Phone phone = mainTabs();
        // the home shows the new-user icon once the server says the campaign runs
        Wait.until(phone, () -> phone.find("new_person") != null);
        phone.tap("new_person");
        assertTrue(phone.top() instanceof TopicDetailActivity);
        assertEquals("新人专享", title(phone));
        assertEquals(ApiUrls.baseUrl + AppConfig.newUserGoodsPath, loaded(phone));

        // settle runs the work the bridge call queued before the top screen is checked.
        awapp(phone).goAppNewestVipEnjoyGoodsDetail("100");
        phone.settle();
        assertTrue(phone.top() instanceof GoodsDetailNewPersonActivity);
        // The goods id the page passed arrives as the goods_id extra.
        assertEquals("100", phone.top().getIntent().getStringExtra("goods_id"));
        phone.back();

        String rule = ApiUrls.baseUrl + AppConfig.activityRulePath;
        // goWebPage opens another web screen with the given title; going back restores the
        // new-user page and its title.
        awapp(phone).goWebPage("活动规则", rule);
        phone.settle();
        assertEquals("活动规则", title(phone));
        assertEquals(rule, loaded(phone));
        phone.back();
        assertEquals("新人专享", title(phone));
    }

    @Test
    public void aGuestOnTheMemberPageLogsInWhenReceivingAndThenGetsTheFreeMembershipOnce() throws Exception {
        Phone phone = mainTabs();
        // the home shows the new-user icon once the server says the campaign runs
        Wait.until(phone, () -> phone.find("new_person") != null);
        phone.tap("new_person");
        awapp(phone).goWebPage("免费领会员", ApiUrls.baseUrl + AppConfig.memberFreePath);
        phone.settle();
        JavaScript awapp = awapp(phone);
        // A guest is reported as not logged in, not a member, and with an empty user id.
        assertEquals(0, awapp.isLogin());
        assertEquals(0, awapp.isVip());
        assertEquals("", awapp.getUserID());
        // Buying requires a login, so a guest is sent to the login screen.
        awapp.goAppBuyYearVip();
        phone.settle();
        assertTrue(phone.top() instanceof LoginActivity);
        phone.back();

        awapp.receiveFreeVip();
        phone.settle();
        assertTrue(phone.top() instanceof LoginActivity);
        // Logging in from the prompt returns to the web page, where the pending claim then
        // completes.
        Buyer.loggedIn(phone.type("et_phonenum", "13800000000").type("et_user_password", "123456").tap("iv_login")).pause(1000);
        assertTrue(phone.top() instanceof TopicDetailActivity);
        // The app reports the outcome to the page by loading a javascript: URL, here with 1 for
        // claimed.
        assertEquals("javascript:updateReceiveFreeVipButton(1)", loaded(phone));
        assertEquals(1, seed.state().get("sevendaysvip_state").getAsInt());
        assertEquals(1, awapp.isLogin());
        // After login the bridge reports the logged-in member's id, 1.
        assertEquals("1", awapp.getUserID());

        awapp.receiveFreeVip();
        phone.pause(1500);
        // A second claim is refused with a toast rather than a new screen.
        assertEquals("您已领取过新人礼包", ShadowToast.getTextOfLatestToast());

        awapp.goAppBuyYearVip();
        phone.settle();
        assertTrue(phone.top() instanceof VipCardActivity);
        // A logged-in user reaches the member card screen with the buyYearVip extra set to true.
        assertTrue(phone.top().getIntent().getBooleanExtra("buyYearVip", false));
    }
}
