/*
 * Drives the goods detail screen as a user would, each test starting from a logged-out home built
 * by GoodsSteps.home. A test reaches a goods either through the brand hall with brandGoods or by
 * opening the screen with a goods id through openGoods. It then reads views by their id names,
 * using await or awaitText wherever the screen fills in later from the server. The tests cover the
 * pager's two pages and the suit list, and how earlier screens in the back stack react to a later
 * login or a later suit screen. They also cover the cap on open detail screens, the dialogs for
 * off-shelf and unknown goods, and the member and cash-back price lines.
 */
package com.shop.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.aw.R;
import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.shop.activity.GoodsSteps.await;
import static com.shop.activity.GoodsSteps.brandGoods;
import static com.shop.activity.GoodsSteps.awaitAlertTitle;
import static com.shop.activity.GoodsSteps.awaitText;
import static com.shop.activity.GoodsSteps.home;
import static com.shop.activity.GoodsSteps.openGoods;
import static com.shop.activity.GoodsSteps.popupGoodsAfterAnotherSuit;
import static com.shop.activity.GoodsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /** The names in the goods page's list of suits (of a goods) or of goods (of a suit). */
    private static List<String> related(Phone phone) {
        // Reads each row's tv_goods_suit_name in child order, so the test compares against an
        // ordered list and not just a set of names.
        List<String> names = new ArrayList<>();
        ViewGroup list = (ViewGroup) phone.find("ll_goods_suit");
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_suit_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aBrandsGoodsShowsItsTwoPagesAndItsSuitWhoseItemOpensItsOwnDetail() throws Exception {
        Phone phone = home();
        brandGoods(phone, 1, "纯棉短袖T恤");
        assertEquals("精梳纯棉，柔软透气", text(phone, "tv_goods_recommend"));
        assertEquals("59.00", text(phone, "un_vip_price"));
        assertEquals("49.00", text(phone, "tv_cur_price"));
        // Page 1 of the pager holds the web view. Its detail HTML goes in through
        // loadDataWithBaseURL, which is why the test reads the shadow's last such call rather than
        // a URL.
        phone.item("vp_goods_detail", 1);
        assertTrue(shadowOf((WebView) phone.find("wb_goods_detail")).getLastLoadDataWithBaseURL().data.contains("精梳纯棉面料，亲肤透气"));

        // Back on page 0, the suit row opens the suit that holds this T-shirt. The suit's screen
        // then lists its goods in the same container.
        phone.item("vp_goods_detail", 0).tap("ll_goods_suit_item");
        awaitText(phone, "tv_goods_name", "儿童T恤运动裤套装");
        assertEquals("138.00", text(phone, "un_vip_price"));
        assertEquals(Arrays.asList("纯棉短袖T恤", "休闲运动裤"), related(phone));

        // On the suit screen the first row is the T-shirt again, and the screen it opens carries
        // goods id 1001 in the goods_id extra.
        phone.tap("ll_goods_suit_item");
        awaitText(phone, "tv_goods_name", "纯棉短袖T恤");
        assertEquals("1001", phone.top().getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void anEarlierDetailScreenKeepsItsGoodsWhenTheMemberStateChanges() throws Exception {
        Phone phone = home();
        brandGoods(phone, 1, "纯棉短袖T恤");
        // Kept so its views can still be read after two more screens cover it.
        Activity first = phone.top();
        phone.tap("ll_goods_suit_item");
        awaitText(phone, "tv_goods_name", "儿童T恤运动裤套装");
        // Logs in from the suit screen's membership button. The earlier screen must then hide its
        // membership offer while still showing its own goods rather than the suit that was in
        // front.
        phone.tap("iv_goods_become_member");
        phone.type("et_phonenum", "13900000003").type("et_user_password", "123456").tap("iv_login");
        await(phone, () -> first.findViewById(R.id.rl_bec_vip).getVisibility() == View.GONE);
        assertEquals("纯棉短袖T恤", ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void aSuitScreenBackInFrontOffersItsOwnGoodsAfterAnotherSuitWasOpenedOverIt() throws Exception {
        Phone phone = home();
        brandGoods(phone, 1, "纯棉短袖T恤");
        phone.tap("ll_goods_suit_item");
        awaitText(phone, "tv_goods_name", "儿童T恤运动裤套装");
        // The shared step opens suit 9200 over this one and comes back. The popup must still list
        // this suit's two goods, not the other suit's goods.
        assertEquals(Arrays.asList("纯棉短袖T恤", "休闲运动裤"), popupGoodsAfterAnotherSuit(phone, GoodsDetailActivity.class));
    }

    @Test
    public void atMostThreeDetailScreensStayOpenAndGoodsOffTheShelfOrUnknownCloseWithTheCodesMessage() throws Exception {
        Phone phone = home();
        List<Activity> screens = new ArrayList<>();
        // Four detail screens are opened in a row. The first is destroyed once the fourth opens,
        // so no more than three stay alive, and goods 2500, being off the shelf, gets an alert on
        // its own screen.
        for (String id : new String[] {"100", "200", "300", "2500"}) {
            screens.add(openGoods(phone, id));
        }
        assertTrue(screens.get(0).isDestroyed());
        assertFalse(screens.get(1).isFinishing() || screens.get(2).isFinishing() || screens.get(3).isFinishing());
        assertEquals("该商品已下架", awaitAlertTitle(phone));
        // button1 is Android's positive dialog button. Confirming closes the off-shelf screen and
        // leaves the goods 300 screen, 休闲运动裤, in front.
        phone.tap("button1");
        assertTrue(screens.get(3).isDestroyed());
        assertEquals("休闲运动裤", text(phone, "tv_goods_name"));

        // An id the server does not know gives a different message, and confirming it closes that
        // screen too.
        Activity unknown = openGoods(phone, "9999");
        assertEquals("您查看的商品出问题了\n请浏览其他商品吧~", awaitAlertTitle(phone));
        phone.tap("button1");
        assertTrue(unknown.isDestroyed());
    }

    @Test
    public void theGuestIsOfferedMembershipAndAMemberSeesTheMemberPriceOrTheCashBack() throws Exception {
        Phone phone = home();
        openGoods(phone, "200");
        // As a guest, goods 200 offers membership and shows its cash back as a negative amount.
        assertTrue(phone.find("rl_bec_vip").isShown());
        assertEquals("-10.00", text(phone, "tv_return_cash"));
        phone.back();

        // After logging in, tabs_guide1 returns to the home tab. A member then sees the member
        // price 49.00 next to the non-member 59.00 and no membership offer.
        Buyer.logIn(phone, "13900000003").tap("tabs_guide1");
        openGoods(phone, "100");
        assertFalse(phone.top().findViewById(R.id.rl_bec_vip).isShown());
        assertEquals("49.00", text(phone, "loginMemberPriceTv"));
        assertEquals("59.00", text(phone, "loginNoMemberPriceTv"));
        phone.back();
        // For goods with cash back, a member instead sees the amount returned after buying. That
        // line arrives later, hence the wait.
        openGoods(phone, "200");
        awaitText(phone, "returnPriceTv", "会员购买后再返现￥10.00");
    }

    @Test
    public void theCashBackLineExplainsPayFirstThenCashBackWithTheGoodsAmounts() throws Exception {
        Phone phone = home();
        brandGoods(phone, 2, "加绒连帽外套");
        // Tapping the cash-back line opens an explanation giving the amount paid first and the
        // amount returned. delete_img closes it, and the line is visible again.
        phone.tap("tv_return_cash");
        assertEquals("先付款：￥139.00", text(phone, "pay_cash"));
        assertEquals("￥10.00", text(phone, "return_cash"));
        phone.tap("delete_img");
        assertTrue(phone.find("tv_return_cash").isShown());
    }
}
