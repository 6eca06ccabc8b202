package com.aw.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.aw.device.Phone;
import com.aw.device.SeedMember;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shop.activity.MainTabsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Rule
    public final SeedMember seed = new SeedMember();

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private static MyFragment mine(Phone phone) {
        for (Fragment f : ((MainTabsActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        throw new AssertionError("no Mine tab");
    }

    /** The seed member with a name, two goods in the wish list, orders to pay, to ship and done, a balance, cloth tickets and an envelope. */
    private JsonObject member() {
        JsonObject m = seed.state();
        m.addProperty("member_truename", "小明妈妈");
        m.add("favorites", new JsonParser().parse("[\"100\", \"200\"]"));
        m.add("orders", new JsonParser().parse("[{\"order_id\":\"1\",\"pay_sn\":\"P1\",\"order_state\":\"10\",\"order_amount\":\"59.00\"},"
                + "{\"order_id\":\"2\",\"pay_sn\":\"P2\",\"order_state\":\"20\",\"order_amount\":\"79.00\"},"
                + "{\"order_id\":\"3\",\"pay_sn\":\"P3\",\"order_state\":\"40\",\"order_amount\":\"39.00\"}]"));
        m.addProperty("predeposit", "128.50");
        m.addProperty("reward", "20.00");
        m.add("redpackets", new JsonParser().parse("[{\"redpacket_id\":\"7\",\"red_available_amount\":\"6.00\",\"red_state\":\"0\"}]"));
        return m;
    }

    @Test
    public void mineShowsTheLoggedInUsersStateFromTheServer() throws Exception {
        member();
        Phone phone = seed.logIn().pause(1500);
        assertEquals("小明妈妈", text(phone, "tv_nickname"));
        assertEquals("2", text(phone, "tv_wishsum"));
        assertEquals("2未完成订单", text(phone, "tv_ordersum"));
        assertEquals("普通用户", text(phone, "tv_member_state"));
        assertEquals("立即成为会员", text(phone, "tv_member_time"));
        assertEquals("128.5", text(phone, "wealth_cash"));
        assertEquals("20", text(phone, "wealth_cloth_ticket"));
        assertEquals("1", text(phone, "wealth_rea_envelope"));
        assertEquals("1", text(phone, "no_read_wait_pay"));
        assertEquals("1", text(phone, "no_read_wait_send_goods"));
        assertEquals(View.GONE, mine(phone).waitReceiveView.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsWhatChangedOnTheServer() throws Exception {
        JsonObject m = member();
        Phone phone = seed.logIn().pause(1500);
        m.getAsJsonArray("favorites").add("300");
        m.getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("order_state", "0");
        m.addProperty("predeposit", "100.00");
        SwipeRefreshLayout refresh = mine(phone).refreshLayout;
        refresh.setRefreshing(true);
        mine(phone).onRefresh();
        phone.pause(1500);
        assertFalse(refresh.isRefreshing());
        assertEquals("3", text(phone, "tv_wishsum"));
        assertEquals("1未完成订单", text(phone, "tv_ordersum"));
        assertEquals("100", text(phone, "wealth_cash"));
        assertEquals(View.GONE, mine(phone).waitPayView.getVisibility());
    }

    @Test
    public void aMemberSeesTheCardsEnd() throws Exception {
        JsonObject m = member();
        m.addProperty("member_state", 1);
        m.addProperty("member_card_end_time", "2099-12-31");
        Phone phone = seed.logIn().pause(1500);
        assertEquals("VIP", text(phone, "tv_member_state"));
        assertEquals("会员期限:2099-12-31", text(phone, "tv_member_time"));
    }

    @Test
    public void aCardThatEndedSaysSoAndOffersMembership() throws Exception {
        member().addProperty("member_card_end_time", "2020-01-31");
        Phone phone = seed.logIn().pause(1500);
        assertEquals("VIP已过期", text(phone, "tv_member_state"));
        assertEquals("立即成为会员", text(phone, "tv_member_time"));
    }
}
