/*
 * Drives the free-membership screen on a simulated phone and checks both what the app shows and
 * the member's state on the server. Each test first sets up the server record through
 * freeMembership. That helper writes sevendaysvip_state for the week and newmem_amount_state for
 * the tickets, then logs in and opens the screen. The tests tap or call the gift manager and read
 * the record back through seed.state(). background reads which drawable the result screen was
 * created from, which is how an all-gifts result is told apart from a membership-only one.
 */
package com.aw.activity.user.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.user.cloth.ClothTicketActivity;
import com.aw.activity.user.gift.GiftRedEnvelopeActivity;
import com.aw.activity.user.vip.giftbag.GiftBagManager;
import com.aw.activity.web.TopicDetailActivity;
import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.device.SeedMember;
import com.aw.fragment.account.VipCardActivity;
import com.aw.request.bean.gift_bag.ReceiveGiftBagResultBean;
import com.aw.util.LoginInfoUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-member gift bag from the free-membership screen (opened with "open", nothing in the app opens it), and the membership page. */
@RunWith(RobolectricTestRunner.class)
public class FreeOpenVipActivityTest {
    @Rule
    public final SeedMember seed = new SeedMember();

    /**
     * Casts the found view to TextView, so an id that names some other kind of view fails the test
     * with a ClassCastException.
     */
    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The seed member as a user who never was a member, with 35.00 cloth tickets, on the free-membership screen. */
    private Phone freeMembership(int hadWeek, int hadTickets) throws Exception {
        // The tests treat seed.state() as the server's own record, so these properties must be
        // written before logIn and open for the first load to see them.
        JsonObject m = seed.state();
        m.addProperty("member_state", 0);
        // A past end date together with member_state 0 makes this a user who never was a member.
        m.addProperty("member_card_end_time", "1970-01-01");
        m.addProperty("sevendaysvip_state", hadWeek);
        m.addProperty("newmem_amount_state", hadTickets);
        m.addProperty("reward", "35.00");
        // The screen is opened by class name, and the 500 ms pause lets its server replies arrive
        // before anything is asserted.
        return Buyer.logIn(Buyer.started(), "13800000000").open("com.aw.activity.user.vip.FreeOpenVipActivity").pause(500);
    }

    private static int background(Phone phone) {
        // getCreatedFromResId returns the resource id the drawable was made from, which can be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) phone.find("background_layout")).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aNewUserClaimsSevenDaysOfMembershipAndTheNewMemberClothTicketsOnce() throws Exception {
        // Both flags are 0, so this user is owed both the week and the tickets.
        Phone phone = freeMembership(0, 0);
        assertEquals(View.VISIBLE, phone.find("get_free_vip").getVisibility());
        phone.tap("get_free_vip").pause(500);
        assertTrue(phone.top() instanceof GiftRedEnvelopeActivity);
        // The _all background marks a result in which both gifts were granted.
        assertEquals(R.drawable.bg_gift_bag_red_envelope_all, background(phone));
        JsonObject m = seed.state();
        assertEquals(1, m.get("member_state").getAsInt());
        // LocalDate.toString gives the yyyy-MM-dd form, matching the end date stored on the server
        // seven days ahead.
        assertEquals(LocalDate.now().plusDays(7).toString(), m.get("member_card_end_time").getAsString());
        // The seeded 35.00 plus the new-member tickets gives 55.00, so the grant is 20.00.
        assertEquals("55.00", m.get("reward").getAsString());
        // The app's local login info must reflect the membership too, not only the server.
        assertEquals(1, LoginInfoUtils.getVipState());
        phone.tap("show_cloth_ticket").pause(500);
        assertTrue(phone.top() instanceof ClothTicketActivity);
        assertEquals("55.00", text(phone, "total_cloth_ticket"));
        // After the claim, reopening the screen leaves the button INVISIBLE, which keeps its space
        // in the layout unlike GONE.
        phone.back().open("com.aw.activity.user.vip.FreeOpenVipActivity").pause(500);
        assertEquals(View.INVISIBLE, ((FreeOpenVipActivity) phone.top()).freeVipButton.getVisibility());
    }

    @Test
    public void aSecondClaimIsRefused() throws Exception {
        // Both flags are 1, so this user already had both gifts.
        Phone phone = freeMembership(1, 1);
        // A one-element array lets the anonymous callback hand its message back to the test body.
        final String[] failed = new String[1];
        // The request goes straight to the gift manager rather than through the button, so the
        // server's refusal is what gets tested.
        GiftBagManager.getInstance().requestReceiveGift(phone.top(), false, new GiftBagManager.GiftReceiveCallback() {
            @Override
            public void onSuccess(ReceiveGiftBagResultBean resultBean) {
            }

            @Override
            public void onFailed(String msg) {
                failed[0] = msg;
            }
        });
        phone.pause(500);
        // The refusal message is compared verbatim, and membership and reward must stay at their
        // seeded values.
        assertEquals("抱歉，您已经享受过会员体验了", failed[0]);
        assertEquals(0, seed.state().get("member_state").getAsInt());
        assertEquals("35.00", seed.state().get("reward").getAsString());
    }

    @Test
    public void whoHadTheTicketsGetsOnlyTheWeekAndTheResultShowsTheMembershipOnly() throws Exception {
        // The tickets flag is 1 but the week flag is 0, so only the week should be granted.
        Phone phone = freeMembership(0, 1).tap("get_free_vip").pause(500);
        // The _vip background marks a membership-only result, and the reward stays at the seeded
        // 35.00.
        assertEquals(R.drawable.bg_gift_bag_red_envelope_vip, background(phone));
        assertEquals(1, seed.state().get("member_state").getAsInt());
        assertEquals("35.00", seed.state().get("reward").getAsString());
    }

    @Test
    public void aboutMembershipOffersTheFreeMembershipPageAndBuying() throws Exception {
        // Only member_state is seeded here, and the flow starts from the account screen rather
        // than from the free-membership screen.
        seed.state().addProperty("member_state", 0);
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("tiv_what_awu_card");
        assertTrue(phone.top() instanceof AboutAWuVip);
        assertEquals("成为正式会员", text(phone, "buy_vip_button"));
        assertTrue(phone.tap("free_open_vip_button").top() instanceof TopicDetailActivity);
        // Going back returns to the about page, so both of its buttons are checked from the same
        // screen.
        assertTrue(phone.back().tap("buy_vip_button").top() instanceof VipCardActivity);
    }
}
