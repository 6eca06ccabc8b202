/*
 * Checks that the membership success page reloads the member state from the server. SeedMember
 * holds the user's server state: member_state is 0 when the app logs in and set to 1 afterwards,
 * so only a fresh read can store 1.
 */
package com.shop.activity;

import com.aw.constants.SessionKeys;
import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.device.SeedMember;
import com.aw.fragment.account.VipCardActivity;
import com.aw.util.SharedPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The membership payment's success page (opened with "open": the payment stand-in never pays). */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {
    @Rule
    public final SeedMember seed = new SeedMember();

    @Test
    public void theSuccessPageReadsTheMemberStateAgainFromTheServerAndLeadsToTheMemberCard() throws Exception {
        seed.state().addProperty("member_state", 0);
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000");
        seed.state().addProperty("member_state", 1);
        // from=start opens the page, and the pause lets its request finish.
        phone.open("com.shop.activity.PaySuccessActivity", "from=start").pause(500);
        assertEquals("更新会员状态成功", ShadowToast.getTextOfLatestToast());
        // The stored member status is now 1, taken from the server's reply.
        assertEquals(1, SharedPrefs.getInt(RuntimeEnvironment.getApplication(), SessionKeys.memberStatusKey));
        // The member center button leads to the member card.
        assertTrue(phone.tap("btn_member_center").top() instanceof VipCardActivity);
    }
}
