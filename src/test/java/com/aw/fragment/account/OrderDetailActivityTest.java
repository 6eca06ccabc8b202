/*
 * Places an order, leaves payment, and reopens that order from the to-pay list to check the detail
 * screen's fields and its two buttons. The detail helper reaches the screen through
 * CommonOrderFragmentTest's list, refresh and row helpers, finding the row by the order's pay
 * serial number, so each visit sees the current server state. Cancelling from the detail must
 * remove the order from a refreshed to-pay list.
 */
package com.aw.fragment.account;

import android.widget.TextView;

import com.aw.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An order's detail and its actions against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The detail of the order of that payment, opened from the "to pay" list in front. */
    private static Phone detail(Phone phone, String paySn) throws Exception {
        // The list keyed "10" is the to-pay list; it is refreshed before the row is looked up so
        // that an order placed moments ago is present.
        CommonOrderFragment toPay = CommonOrderFragmentTest.list(phone, "10");
        CommonOrderFragmentTest.refreshed(phone, toPay);
        CommonOrderFragmentTest.row(phone, toPay, paySn).performClick();
        // The 1500 ms pause gives the detail screen time to load the order before the caller reads
        // its fields.
        return phone.pause(1500);
    }

    @Test
    public void theDetailShowsTheOrderWithTheMaskedPhoneAndOffersPayOrCancel() throws Exception {
        Phone phone = Buyer.buyNow(Buyer.logIn(Buyer.started(), "13900000003"), "2003|1");
        String paySn = Buyer.paySn(phone);
        // Leaving the pay screen asks for confirmation; its cancel button is the one that leaves,
        // landing on the order list with the order still unpaid.
        phone.back().tap("myAlertDialog_bt_cancel").pause(1500);
        detail(phone, paySn);
        assertTrue(phone.top() instanceof OrderDetailActivity);
        assertEquals("未付款", text(phone, "tv_order_detail_status"));
        // The order time must be a full date and time in yyyy-MM-dd HH:mm:ss form.
        assertTrue(text(phone, "tv_order_detail_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("张三", text(phone, "tv_order_detail_name"));
        // The member's phone keeps its first three and last four digits, with the middle four
        // masked.
        assertEquals("139****0003", text(phone, "tv_order_detail_phone"));
        assertEquals("广东省深圳市", text(phone, "tv_order_detail_city"));
        assertEquals("南山区", text(phone, "tv_order_detail_address"));
        assertEquals("示例商城", text(phone, "tv_order_detail_shop"));
        // 加绒连帽外套 at the member price 139, no freight from 99.
        assertEquals("￥139.00", text(phone, "tv_order_detail_money_sum"));
        assertEquals("取消订单", text(phone, "tv_order_detail_left"));
        // The right button pays: it opens the pay screen for the same pay serial number rather
        // than for a new order.
        phone.tap("tv_order_detail_right").pause(1000);
        assertTrue(phone.top() instanceof PayActivity);
        assertEquals(paySn, Buyer.paySn(phone));
        phone.back().tap("myAlertDialog_bt_cancel").pause(1500);
        // Cancelling needs the dialog's ok button; afterwards the screen returns to the order
        // list.
        detail(phone, paySn).tap("tv_order_detail_left").tap("myAlertDialog_bt_ok").pause(1000);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof OrderActivity);
        CommonOrderFragment toPay = CommonOrderFragmentTest.list(phone, "10");
        CommonOrderFragmentTest.refreshed(phone, toPay);
        // After a refresh, the cancelled order's pay serial number is no longer in the to-pay
        // list.
        assertNull(CommonOrderFragmentTest.order(toPay, paySn));
    }
}
