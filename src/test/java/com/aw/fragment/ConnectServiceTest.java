/*
 * Checks the customer-service popup that a logged-in user opens from the Mine tab. While the popup
 * shows, the window behind it is dimmed to alpha 0.3, and it returns to alpha 1 once the popup
 * closes. Tapping the number fires a DIAL intent, and the online option opens the chat screen. The
 * popup closes on cancel or on a tap outside its content, but stays open on a tap inside it.
 */
package com.aw.fragment;

import com.alibaba.mobileim.ChattingActivity;
import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.util.CustomerServiceUtils;
import com.shop.activity.MainTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Mine's "contact customer service" popup: the number and its dial intent, or the chat. */
@RunWith(RobolectricTestRunner.class)
public class ConnectServiceTest {

    private Phone popup() throws Exception {
        // Logs in and taps the Mine contact button, which leaves the popup open.
        return Buyer.logIn(Buyer.started(), "13800000000").tap("tav_connect_custom");
    }

    @Test
    public void mineShowsTheServiceNumberWhichDialsOrTheOnlineChat() throws Exception {
        Phone phone = popup();
        // The window behind the popup is dimmed while the popup shows.
        assertEquals(0.3f, phone.top().getWindow().getAttributes().alpha, 0f);
        assertTrue(phone.screen().contains("tv_phone TextView \"客服电话:4000-000000\""));
        // Tapping the number fires a DIAL intent for it and closes the popup.
        assertTrue(phone.command("tap tv_phone").contains("the phone got tel:4000-000000#Intent;action=android.intent.action.DIAL;end"));
        assertFalse(phone.screen().contains("tv_online"));
        assertEquals(1f, phone.top().getWindow().getAttributes().alpha, 0f);

        // isOnline is a static flag, set here before the chat option is tapped.
        CustomerServiceUtils.isOnline = false;
        phone.tap("tav_connect_custom").tap("tv_online");
        assertTrue(phone.top() instanceof ChattingActivity);
        phone.back();
        assertTrue(phone.top() instanceof MainTabsActivity);
        assertFalse(phone.screen().contains("tv_online"));
    }

    @Test
    public void cancelOrATapBesideThePopupClosesIt() throws Exception {
        // Cancel closes the popup, and so does a tap on root_view; the title tap below keeps it
        // open.
        Phone phone = popup().tap("cancel");
        assertFalse(phone.screen().contains("tv_online"));
        phone.tap("tav_connect_custom").tap("root_view");
        assertFalse(phone.screen().contains("tv_online"));
        phone.tap("tav_connect_custom").tap("title");
        assertTrue(phone.screen().contains("tv_online"));
    }
}
