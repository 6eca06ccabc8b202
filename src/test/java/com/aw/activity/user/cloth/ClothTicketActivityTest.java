/*
 * Checks the cloth ticket screens. clothTickets seeds a total of 35.00 and a three-entry reward
 * log, two entries stamped today and one older, then logs in and opens the tickets from mine. The
 * tests check the total and today's sums, the record list, and the link to the how-to page from
 * both screens.
 */
package com.aw.activity.user.cloth;

import android.widget.TextView;

import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.device.SeedMember;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClothTicketActivityTest {
    @Rule
    public final SeedMember seed = new SeedMember();

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The seed member's cloth tickets: 35.00, of which 5.00 came in and 2.00 went out today, 32.00 before. */
    private Phone clothTickets() throws Exception {
        // Today's date comes from the host clock, so the two entries stamped with it count as
        // today on whatever day the test runs.
        String today = LocalDate.now().toString();
        seed.state().addProperty("reward", "35.00");
        // Worked sums: today's income is the 5.00 entry, and today's spending is the -2.00 entry
        // shown without its sign. The older 32.00 entry counts in neither.
        seed.state().add("reward_log", new JsonParser().parse("["
                + "{\"lg_type\":\"reward_pay\",\"lg_desc\":\"订单支付\",\"lg_av_amount\":\"-2.00\",\"lg_add_time\":\"" + today + " 11:00:00\"},"
                + "{\"lg_type\":\"dayprize_receive\",\"lg_desc\":\"每日领奖\",\"lg_av_amount\":\"5.00\",\"lg_add_time\":\"" + today + " 09:00:00\"},"
                + "{\"lg_type\":\"agent_new\",\"lg_desc\":\"关注奖励\",\"lg_av_amount\":\"32.00\",\"lg_add_time\":\"2024-05-01 10:00:00\"}]"));
        return Buyer.logIn(Buyer.started(), "13800000000").tap("wealth_cloth_ticket_layout").pause(500);
    }

    @Test
    public void mineOpensTheClothTicketsWithTheTotalAndTodaysIncomeAndSpending() throws Exception {
        Phone phone = clothTickets();
        assertTrue(phone.top() instanceof ClothTicketActivity);
        assertEquals("35.00", text(phone, "total_cloth_ticket"));
        assertEquals("5.00", text(phone, "today_income"));
        assertEquals("2.00", text(phone, "today_spending"));
    }

    @Test
    public void theRecordsListTheClothTicketLogWithSignedAmounts() throws Exception {
        Phone phone = clothTickets().tap("total_cloth_ticket_detail").pause(500);
        ClothTicketListActivity records = (ClothTicketListActivity) phone.top();
        // All three entries are rows. The first row shows the first seeded entry, with its minus
        // sign kept.
        assertEquals(3, records.adapter.getCount());
        assertEquals("订单支付", text(phone, "cloth_content"));
        assertEquals("-2.00", text(phone, "cloth_money"));
    }

    @Test
    public void howToGetClothTicketsOpensFromTheTicketsAndFromTheRecords() throws Exception {
        Phone phone = clothTickets().tap("how_receive_cloth_ticket");
        assertTrue(phone.top() instanceof GetClothTicketIntroduceActivity);
        // The records screen also has how_receive_cloth_ticket, reached by going back and opening
        // total_cloth_ticket_detail.
        phone.back().tap("total_cloth_ticket_detail").pause(500).tap("how_receive_cloth_ticket");
        assertTrue(phone.top() instanceof GetClothTicketIntroduceActivity);
    }
}
