/*
 * Checks the wealth screens reached from mine. Each test edits the seed member's server-side state
 * through seed.state() before logging in with Buyer. It then opens the overview or the income and
 * spending detail, and compares the shown texts and adapter counts with that state. log builds
 * balance log entries, and text reads a TextView by id.
 */
package com.aw.activity.user;

import android.widget.TextView;

import com.aw.activity.user.gift.RedEnvelopeAllActivity;
import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.device.SeedMember;
import com.aw.device.Wait;
import com.aw.fragment.account.BalanceActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyWealthActivityTest {
    /**
     * The state is edited before login so that the screens load the edited values.
     */
    @Rule
    public final SeedMember seed = new SeedMember();

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** A balance log of n entries, newest first, each of 1.00. */
    private static JsonArray log(int n) {
        JsonArray log = new JsonArray();
        // Counting down puts the newest entry first. i is both the day, 10 + i, and the available
        // balance, so log(2) gives day 12 with 2.00, then day 11 with 1.00.
        for (int i = n; i > 0; i--) {
            log.add(new JsonParser().parse("{\"lg_type\":\"return_price\",\"lg_desc\":\"商品返现\",\"lg_av_amount\":\"1.00\",\"lg_add_time\":\"2024-05-"
                    + (10 + i) + " 10:00:00\",\"available_predeposit\":\"" + i + ".00\"}"));
        }
        return log;
    }

    @Test
    public void mineOpensTheOverviewOfTheServersTotalsWhoseLinksOpenEnvelopesWithdrawalAndDetail() throws Exception {
        JsonObject m = seed.state();
        m.addProperty("predeposit", "128.50");
        m.addProperty("return_price_total", "28.50");
        m.addProperty("redpacket_total", "6.00");
        // Only envelope 8 has red_state 0, which matches the single unreceived envelope the
        // overview is expected to report.
        m.add("redpackets", new JsonParser().parse("[{\"redpacket_id\":\"7\",\"red_available_amount\":\"6.00\",\"red_state\":\"1\"},"
                + "{\"redpacket_id\":\"8\",\"red_available_amount\":\"2.00\",\"red_state\":\"0\"}]"));
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("wealth_cash_layout");
        assertTrue(phone.top() instanceof MyWealthActivity);
        assertEquals("128.50", text(phone, "total_balance"));
        assertEquals("28.50", text(phone, "total_cash"));
        assertEquals("6.00", text(phone, "total_red"));
        assertEquals("1个为领取红包", text(phone, "un_receive_tv"));
        assertTrue(phone.tap("redenvelope_layout").top() instanceof RedEnvelopeAllActivity);
        assertTrue(phone.back().tap("withdrawal_layout").top() instanceof BalanceActivity);
        // The withdrawal screen is expected to show 128.5, without the trailing zero that the
        // overview keeps.
        assertEquals("可提现金额：128.5", text(phone, "tv_withdraw_max"));
        assertTrue(phone.back().tap("balance_layout").top() instanceof UserBalanceActivity);
    }

    @Test
    public void theIncomeAndSpendingDetailListsTheBalanceLogNewestFirst() throws Exception {
        // Two entries fit on one page, so the whole log shows and row 0 is the entry with i = 2.
        seed.state().add("predeposit_log", log(2));
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("wealth_cash_layout").tap("balance_layout").pause(500);
        UserBalanceActivity detail = (UserBalanceActivity) phone.top();
        assertEquals(2, detail.adapter.getCount());
        assertEquals("2024-05-12 10:00:00", detail.adapter.getSpendingAt(0).getLg_add_time());
        assertEquals("商品返现", text(phone, "cloth_content"));
    }

    @Test
    public void theDetailLoadsTenAPageAndTheNextAtTheEndAndAPullRefreshReplacesTheRows() throws Exception {
        // Twelve entries give a first page of ten. Showing row 9, the last of that page, loads the
        // remaining two.
        seed.state().add("predeposit_log", log(12));
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("wealth_cash_layout").tap("balance_layout").pause(500);
        UserBalanceActivity detail = (UserBalanceActivity) phone.top();
        assertEquals(10, detail.adapter.getCount());
        phone.item("listview", 9).pause(1000);
        assertEquals(12, detail.adapter.getCount());
        // onRefresh is called directly. Afterwards, row 0 is again the newest entry (i = 12, so
        // day 22), and the count cannot exceed twelve, so rows are replaced rather than added.
        detail.onRefresh();
        phone.pause(500);
        assertEquals("2024-05-22 10:00:00", detail.adapter.getSpendingAt(0).getLg_add_time());
        assertTrue(detail.adapter.getCount() <= 12);
    }

    @Test
    public void theDetailPromptsAnUnpaidOrder() throws Exception {
        // buyNow runs as member 13900000021. Backing out and cancelling the dialog leaves an order
        // unpaid, which the detail screen then prompts about.
        Phone phone = Buyer.buyNow(Buyer.logIn(Buyer.started(), "13900000021"), "1001|1");
        phone.back().tap("myAlertDialog_bt_cancel").pause(1500).back().tap("wealth_cash_layout").tap("balance_layout");
        // Wait.forText is used because the prompt appears after loading, with no fixed pause
        // before it.
        Wait.forText(phone, "prompt", "您有未付款的订单，请及时支付");
    }

    @Test
    public void aMemberWithoutBalanceLogSeesTheEmptyHint() throws Exception {
        // Removing the log key leads to the empty hint and no adapter rows.
        seed.state().remove("predeposit_log");
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("wealth_cash_layout").tap("balance_layout").pause(500);
        assertEquals("每天关注示例活动！~布票或红包惊喜大大滴哟！~", text(phone, "common_no_data_show_tv"));
        assertEquals(0, ((UserBalanceActivity) phone.top()).adapter.getCount());
    }
}
