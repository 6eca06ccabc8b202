/*
 * envelopes seeds n unreceived envelopes and one received envelope, plus a balance and total, then
 * opens the envelope list from mine. tab finds a tab fragment by class among those the activity's
 * fragment manager holds. The tests check tab counts, that receiving moves an envelope and adds
 * its amount to the balance, the total and the log in seed.state(), that cancelling changes
 * nothing, the go-shopping link, and paging.
 */
package com.aw.activity.user.gift.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Checkable;
import android.widget.TextView;

import com.aw.activity.user.gift.RedEnvelopeAllActivity;
import com.aw.activity.user.gift.RedEnvelopeDetailActivity;
import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.device.SeedMember;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The red envelopes: all of them in two tabs (RedEnvelopeAllActivity), opening one, the amount page. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTabsTest {
    @Rule
    public final SeedMember seed = new SeedMember();

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The seed member with a balance of 100.00, n waiting envelopes of 5.00 (ids 1..n) and one received of 3.00. */
    private Phone envelopes(int n) throws Exception {
        // Unreceived envelopes get ids 1..n with red_state 0, and id 99 with red_state 1 is added
        // last. So for n of at least 1, index 0 of redpackets is envelope 1.
        JsonArray red = new JsonArray();
        for (int i = 1; i <= n; i++) {
            red.add(new JsonParser().parse("{\"redpacket_id\":\"" + i + "\",\"red_available_amount\":\"5.00\",\"red_state\":\"0\",\"red_add_time\":\"2024-05-01 12:00:00\"}"));
        }
        red.add(new JsonParser().parse("{\"redpacket_id\":\"99\",\"red_available_amount\":\"3.00\",\"red_state\":\"1\",\"red_success_time\":\"2024-04-01 12:00:00\"}"));
        seed.state().add("redpackets", red);
        seed.state().addProperty("predeposit", "100.00");
        // The total counts only the received 3.00, so receiving a 5.00 envelope should make it
        // 8.00.
        seed.state().addProperty("redpacket_total", "3.00");
        // The 1000 ms pause lets both tabs load their lists before the callers read the adapters.
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("wealth_rea_envelope_layout").pause(1000);
        assertTrue(phone.top() instanceof RedEnvelopeAllActivity);
        return phone;
    }

    private static <T extends Fragment> T tab(Phone phone, Class<T> type) {
        // Only fragments the manager currently holds are searched. If none matches, the test fails
        // with an AssertionError instead of getting null.
        for (Fragment f : ((RedEnvelopeAllActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void mineOpensAllEnvelopesWithTheUnreceivedAndTheReceivedTab() throws Exception {
        Phone phone = envelopes(2);
        assertEquals(2, tab(phone, RedEnvelopeUnReceiveFragment.class).adapter.getCount());
        assertEquals(1, tab(phone, RedEnvelopeReceivedFragment.class).adapter.getCount());
        assertEquals("3.00", tab(phone, RedEnvelopeReceivedFragment.class).adapter.getRecord(0).getRed_available_amount());
    }

    @Test
    public void openingAnEnvelopeShowsASloganAndReceivingItPutsItsAmountOnTheBalance() throws Exception {
        // The first receive_button tap opens an envelope. The tap after the slogan check receives
        // it.
        Phone phone = envelopes(2).tap("receive_button");
        assertFalse(text(phone, "reenvelope_content").isEmpty());
        phone.tap("receive_button").pause(500);
        assertTrue(phone.top() instanceof RedEnvelopeDetailActivity);
        assertEquals("5.00", text(phone, "money"));
        JsonObject m = seed.state();
        // Envelope 1 is now red_state 1, the balance is 100.00 + 5.00 = 105.00, the total is 3.00
        // + 5.00 = 8.00, and the newest log entry has type redpacket_receive.
        assertEquals("1", m.getAsJsonArray("redpackets").get(0).getAsJsonObject().get("red_state").getAsString());
        assertEquals("105.00", m.get("predeposit").getAsString());
        assertEquals("8.00", m.get("redpacket_total").getAsString());
        assertEquals("redpacket_receive", m.getAsJsonArray("predeposit_log").get(0).getAsJsonObject().get("lg_type").getAsString());
        phone.back().pause(500);
        // Back on the list, the pager is on item 1, and the counts are now 1 unreceived and 2
        // received.
        assertEquals(1, ((ViewPager) phone.find("viewpager")).getCurrentItem());
        assertEquals(1, tab(phone, RedEnvelopeUnReceiveFragment.class).adapter.getCount());
        assertEquals(2, tab(phone, RedEnvelopeReceivedFragment.class).adapter.getCount());
    }

    @Test
    public void closingTheEnvelopeLeavesItUnreceived() throws Exception {
        // dialog_cancel closes the opened envelope without receiving it, so its state stays 0.
        Phone phone = envelopes(1).tap("receive_button").tap("dialog_cancel");
        assertTrue(phone.top() instanceof RedEnvelopeAllActivity);
        assertEquals("0", seed.state().getAsJsonArray("redpackets").get(0).getAsJsonObject().get("red_state").getAsString());
        assertEquals(1, tab(phone, RedEnvelopeUnReceiveFragment.class).adapter.getCount());
    }

    @Test
    public void goShoppingOnTheAmountPageClosesTheEnvelopesAndShowsTheHomeTab() throws Exception {
        Phone phone = envelopes(1).tap("receive_button").tap("receive_button").pause(500).tap("go_shopping");
        assertFalse(phone.top() instanceof RedEnvelopeDetailActivity || phone.top() instanceof RedEnvelopeAllActivity);
        // Going shopping must leave both envelope screens and check tabs_guide1.
        assertTrue(((Checkable) phone.find("tabs_guide1")).isChecked());
    }

    @Test
    public void theUnreceivedTabLoadsTenAPageThenTheRest() throws Exception {
        Phone phone = envelopes(12);
        RedEnvelopeUnReceiveFragment unreceived = tab(phone, RedEnvelopeUnReceiveFragment.class);
        // Twelve envelopes give a first page of ten. Showing row 9 loads the last two, after which
        // pageIndex reads 3.
        assertEquals(10, unreceived.adapter.getCount());
        phone.item("listview", 9).pause(1000);
        assertEquals(12, unreceived.adapter.getCount());
        assertEquals(3, unreceived.pageIndex);
    }
}
