/*
 * Opens the member card from the account page and checks how it reads a member's state and end
 * date, seeded into the member record through the SeedMember rule, and what buying membership
 * leaves in that record. State 0 with a past end date reads as expired, state 1 with a future date
 * offers renewal, and a member who never was one is offered membership with no end-date text.
 */
package com.aw.fragment.account;

import android.widget.TextView;

import com.aw.device.Phone;
import com.aw.device.SeedMember;
import com.aw.device.Wait;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The member card and buying a year's membership, which the payment stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipCardActivityTest {
    @Rule
    public final SeedMember seed = new SeedMember();

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void buyingMembershipFromTheCardMakesAnUnpaidOrderAndShowsTheFailurePage() throws Exception {
        JsonObject m = seed.state();
        // State 0 with an end date long past makes the card read expired; removing recharges lets
        // the test read the one recharge the purchase adds.
        m.addProperty("member_state", 0);
        m.addProperty("member_card_end_time", "1970-01-01");
        m.remove("recharges");
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_mycard").pause(500);
        assertTrue(phone.top() instanceof VipCardActivity);
        assertEquals("会员已过期", text(phone, "tv_member_status"));
        assertEquals("成为正式会员", text(phone, "btn_recharge"));
        // Membership is bought with Alipay chosen; with no paid answer from Alipay, the failure
        // page with its pay-again button shows.
        phone.tap("btn_recharge").tap("btn_vip_pay").tap("cb_pay_ali").tap("btn_pay").pause(500);
        assertTrue(phone.find("btn_payagain").isShown());
        // The purchase leaves one recharge of 99.00 with payment state 0, and member_state stays 0
        // since nothing was paid.
        JsonObject order = m.getAsJsonArray("recharges").get(0).getAsJsonObject();
        assertEquals("99.00", order.get("pdr_amount").getAsString());
        assertEquals("0", order.get("pdr_payment_state").getAsString());
        assertEquals(0, m.get("member_state").getAsInt());
        // Pay again returns to the choice of payment way.
        phone.tap("btn_payagain");
        assertTrue(phone.find("cb_pay_ali").isShown());
    }

    @Test
    public void withoutAPaymentWayNothingIsPaid() throws Exception {
        seed.state().remove("recharges");
        // No way is ticked here, so tapping pay only toasts and the pay button stays on screen.
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_mycard").pause(500).tap("btn_recharge").tap("btn_vip_pay").tap("btn_pay").pause(500);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.find("btn_pay").isShown());
    }

    @Test
    public void aNeverMemberIsOfferedMembershipNotRenewal() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13900000004").tap("rl_mycard");
        Wait.forText(phone, "btn_recharge", "成为正式会员");
        // The end-date text is expected to be null for a member who never was one.
        assertNull(Wait.text(phone, "tv_member_endtime"));
    }

    @Test
    public void aMemberIsOfferedRenewal() throws Exception {
        // State 1 with a far-off end date is a current member, which the card shows as renewal
        // with that date after the validity label.
        seed.state().addProperty("member_state", 1);
        seed.state().addProperty("member_card_end_time", "2099-01-01");
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_mycard").pause(500);
        assertEquals("会员续费", text(phone, "btn_recharge"));
        assertEquals("有效期:2099-01-01", text(phone, "tv_member_endtime"));
    }
}
