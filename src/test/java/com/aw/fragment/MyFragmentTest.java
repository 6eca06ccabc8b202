/*
 * Robolectric tests for the Mine tab showing a logged-in member's data. The SeedMember rule
 * supplies the member's JSON state, which the tests change in place either before logging in as
 * 13800000000 or afterwards. The tests then wait for the tab's text views to show those values.
 * Checks cover the name, wish-list and order counts, membership text, balances and the badge for
 * each order state. A pull on my_swipe_refresh_layout must reload changes made after login.
 */
package com.aw.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.device.SeedMember;
import com.aw.device.Wait;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shop.activity.MainTabsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static com.aw.device.Wait.text;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * seed.state() gives the JSON object that the tests edit directly; each later assertion
     * depends on what the server answers after those edits.
     */
    @Rule
    public final SeedMember seed = new SeedMember();


    /**
     * Fetches the fragment from the current MainTabsActivity on each call, so the lambdas passed
     * to Wait.until read the live views; any other top activity fails the cast.
     */
    private static MyFragment mine(Phone phone) {
        for (Fragment f : ((MainTabsActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return (MyFragment) f;
        }
        throw new AssertionError("no Mine tab");
    }

    /** The seed member with a name, two goods in the wish list, orders to pay, to ship and done, a balance, cloth tickets and an envelope. */
    private JsonObject member() {
        // The edits go onto the object returned by seed.state(), and member() returns that same
        // object so a test can keep changing it after login.
        JsonObject m = seed.state();
        m.addProperty("member_truename", "小明妈妈");
        m.add("favorites", new JsonParser().parse("[\"100\", \"200\"]"));
        // Three orders with order_state 10, 20 and 40; Mine is expected to count two of them as
        // unfinished and to show one badge each for waiting to pay and waiting to ship.
        m.add("orders", new JsonParser().parse("[{\"order_id\":\"1\",\"pay_sn\":\"P1\",\"order_state\":\"10\",\"order_amount\":\"59.00\"},"
                + "{\"order_id\":\"2\",\"pay_sn\":\"P2\",\"order_state\":\"20\",\"order_amount\":\"79.00\"},"
                + "{\"order_id\":\"3\",\"pay_sn\":\"P3\",\"order_state\":\"40\",\"order_amount\":\"39.00\"}]"));
        m.addProperty("predeposit", "128.50");
        m.addProperty("reward", "20.00");
        // One red packet with red_state 0; the envelope field is expected to show 1.00, not its
        // 6.00 amount.
        m.add("redpackets", new JsonParser().parse("[{\"redpacket_id\":\"7\",\"red_available_amount\":\"6.00\",\"red_state\":\"0\"}]"));
        return m;
    }

    @Test
    public void mineShowsTheLoggedInUsersStateFromTheServer() throws Exception {
        // Called only for its edits to the seed state, which must be in place before the login
        // loads Mine.
        member();
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000");
        Wait.forText(phone, "tv_nickname", "小明妈妈");
        Wait.forText(phone, "tv_wishsum", "2");
        Wait.forText(phone, "tv_ordersum", "2未完成订单");
        Wait.forText(phone, "tv_member_state", "普通用户");
        Wait.forText(phone, "tv_member_time", "立即成为会员");
        Wait.forText(phone, "wealth_cash", "128.50");
        Wait.forText(phone, "wealth_cloth_ticket", "20.00");
        Wait.forText(phone, "wealth_rea_envelope", "1.00");
        Wait.forText(phone, "no_read_wait_pay", "1");
        Wait.forText(phone, "no_read_wait_send_goods", "1");
        // None of the seeded orders is waiting to be received, so that badge view stays GONE.
        assertEquals(View.GONE, mine(phone).waitReceiveView.getVisibility());
    }

    @Test
    public void aPullReloadsWhatChangedOnTheServer() throws Exception {
        JsonObject m = member();
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000");
        Wait.forText(phone, "tv_wishsum", "2");
        Wait.forText(phone, "no_read_wait_pay", "1");
        // These edits come after Mine has loaded: a third favourite, order 1 moved to state 0, and
        // a lower balance. The ship command then moves order 2 on, and none of this may show until
        // the pull.
        m.getAsJsonArray("favorites").add("300");
        m.getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("order_state", "0");
        m.addProperty("predeposit", "100.00");
        phone.command("ship 2 yunda 123");
        phone.pull("my_swipe_refresh_layout");
        // Texts are read only after refreshing ends, so they reflect the reload.
        Wait.until(phone, () -> !mine(phone).refreshLayout.isRefreshing());
        Wait.forText(phone, "tv_wishsum", "3");
        // After the reload, order 1 is no longer unfinished or waiting to pay, and the shipped
        // order 2 moves from the waiting-to-ship badge to the waiting-to-receive badge.
        assertEquals("1未完成订单", text(phone, "tv_ordersum"));
        assertEquals("100.00", text(phone, "wealth_cash"));
        assertEquals(View.GONE, mine(phone).waitPayView.getVisibility());
        assertEquals(View.GONE, mine(phone).waitSendView.getVisibility());
        assertEquals("1", text(phone, "no_read_wait_receive_goods"));
    }

    @Test
    public void aMemberSeesTheCardsEnd() throws Exception {
        JsonObject m = member();
        // member_state 1 with a far-off end date makes the state text VIP and shows that date.
        m.addProperty("member_state", 1);
        m.addProperty("member_card_end_time", "2099-12-31");
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000");
        Wait.forText(phone, "tv_member_time", "会员期限:2099-12-31");
        assertEquals("VIP", text(phone, "tv_member_state"));
    }

    @Test
    public void aCardThatEndedSaysSoAndOffersMembership() throws Exception {
        // member_state is left unset here, yet a past card end date is expected to give the
        // expired text, with the membership offer in tv_member_time.
        member().addProperty("member_card_end_time", "2020-01-31");
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000");
        Wait.forText(phone, "tv_member_state", "VIP已过期");
        assertEquals("立即成为会员", text(phone, "tv_member_time"));
    }
}
