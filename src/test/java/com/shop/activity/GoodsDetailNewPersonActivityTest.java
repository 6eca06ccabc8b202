/*
 * Tests GoodsDetailNewPersonActivity, reached from the home's 新人专享 web page. offer waits for that
 * page and calls the page's JavaScript interface awapp directly with goods 100, instead of
 * clicking inside the page. It then waits until the offer screen shows the goods, and buy picks
 * the first colour and size and confirms. The tests cover a user who buys, the suit back stack,
 * and a guest or a returning buyer being turned away.
 */
package com.shop.activity;

import android.webkit.WebView;

import com.aw.activity.login.LoginActivity;
import com.aw.activity.web.TopicDetailActivity;
import com.aw.activity.web.javaScript.JavaScript;
import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.shop.activity.GoodsSteps.await;
import static com.shop.activity.GoodsSteps.awaitText;
import static com.shop.activity.GoodsSteps.home;
import static com.shop.activity.GoodsSteps.popupGoodsAfterAnotherSuit;
import static com.shop.activity.GoodsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailNewPersonActivityTest {

    /** The home's 新人专享 page, whose script opens the offer's goods 纯棉短袖T恤 as the page's link does. */
    private static Phone offer(Phone phone) throws Exception {
        // The tap sits inside the condition, so it is repeated on each poll until the topic screen
        // is in front.
        await(phone, () -> phone.tap("new_person").top() instanceof TopicDetailActivity);
        WebView page = (WebView) phone.find("wv_topic_detail");
        ((JavaScript) shadowOf(page).getJavascriptInterface("awapp")).goAppNewestVipEnjoyGoodsDetail("100");
        // settle lets the screen started by the script call come to the front before the check.
        phone.settle();
        assertTrue(phone.top() instanceof GoodsDetailNewPersonActivity);
        return awaitText(phone, "tv_goods_name", "纯棉短袖T恤");
    }

    /** Picks 白色 110 in the buy popup and confirms. */
    private static Phone buy(Phone phone) {
        // Item 0 of each row means 白色 and 110, which the cart assertion below expects.
        return phone.tap("btn_goods_detail_add_cart").item("rg_spec_item_1", 0).item("rg_spec_item_2", 0).tap("btn_popup_confirm");
    }

    @Test
    public void aNewUserOpensTheOfferFromTheNewPersonPageAndBuysIt() throws Exception {
        // For this user the buy goes through, as the cart hint and the cart tab then show.
        Phone phone = offer(Buyer.logIn(home(), "13900000041").tap("tabs_guide1"));
        buy(phone);
        await(phone, () -> phone.find("tv_goods_detail_cart_hint").isShown());
        // Two backs leave the offer and topic screens for the main tabs.
        phone.back().back().tap("tabs_guide4");
        awaitText(phone, "tv_cart_goods_name_id", "纯棉短袖T恤");
        assertEquals("颜色:白色\t尺码:110", text(phone, "tv_cart_goods_spec"));
    }

    @Test
    public void aSuitScreenBackInFrontOffersItsOwnGoodsAfterAnotherSuitWasOpenedOverIt() throws Exception {
        Phone phone = offer(home());
        phone.tap("ll_goods_suit_item");
        awaitText(phone, "tv_goods_name", "儿童T恤运动裤套装");
        assertEquals(Arrays.asList("纯棉短袖T恤", "休闲运动裤"), popupGoodsAfterAnotherSuit(phone, GoodsDetailNewPersonActivity.class));
    }

    @Test
    public void aUserWhoHasShoppedIsRefusedAGuestLogsInAndTheRuleAndMemberPagesOpen() throws Exception {
        Phone phone = offer(home());
        // A guest's buy leads to login instead.
        buy(phone);
        assertTrue(phone.top() instanceof LoginActivity);
        phone.back();
        // The rules row and the member row each open a page, and the test checks that page's title
        // bar.
        phone.tap("activity_rules_layout");
        assertEquals("活动说明", text(phone, "title_bar_title"));
        phone.back().tap("free_open_vip_layout");
        assertEquals("开通会员", text(phone, "title_bar_title"));
        // Three backs return to the main tabs before logging in.
        phone.back().back().back();

        // User 13900000005 has bought before, so the buy is answered with the first-purchase-only
        // dialog.
        offer(Buyer.logIn(phone, "13900000005").tap("tabs_guide1"));
        buy(phone);
        awaitText(phone, "myConfirmDialog_tv", "新人专享仅限首次购物的用户，您已经购买过商品了");
        assertEquals("温馨提示", text(phone, "myConfirmDialog_tvTitle"));
    }
}
