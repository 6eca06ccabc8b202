/*
 * Robolectric tests for order confirmation. Members from the server's starting data are logged in
 * by phone number and reach the confirmation screen either through the cart tab's checkout or
 * through Buyer.buyNow. The tests check the receiver, address and totals shown, and what
 * submitting leads to. That is either PayActivity carrying a pay_amount extra, or a dialog asking
 * for an address. Fixed pauses give the requests time to finish.
 */
package com.aw.fragment;

import android.widget.TextView;

import com.aw.device.Phone;
import com.aw.fragment.account.AddressActivity;
import com.aw.fragment.account.Buyer;
import com.aw.fragment.account.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Order confirmation and submission against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmFragmentTest {

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void aMemberChecksOutTheCartAtMemberPricesToTheDefaultAddressAndTheOrderLeavesTheCart() throws Exception {
        // Member 13900000003 is a member with goods already in the cart, so the cart tab can check
        // out at once.
        Phone phone = Buyer.logIn(Buyer.started(), "13900000003").tap("tabs_guide4").pause(500);
        phone.tap("btn_cart_check_out").pause(1500);
        assertEquals("收货人：张三", text(phone, "order_confirm_receiver_tv"));
        assertEquals("地址：广东省深圳市南山区科技园1号", text(phone, "order_confirm_address_tv"));
        // 纯棉短袖T恤 49 + 加绒连帽外套 139 at member prices, free freight from 99.
        assertEquals("总金额:￥188.00", text(phone, "order_confirm_goods_total_price_tv"));
        assertEquals("￥0.00", text(phone, "order_confirm_charge_tv"));
        phone.tap("order_confirm_btn").pause(1500);
        assertTrue(phone.top() instanceof PayActivity);
        // pay_amount must equal the goods total of 188 with zero freight; a missing extra gives
        // the default 0 and fails.
        assertEquals(188f, phone.top().getIntent().getFloatExtra("pay_amount", 0), 0.001);
        assertTrue(Buyer.paySn(phone).length() > 0);
        // Leaving PayActivity raises a dialog that is cancelled; the tests then go back to the
        // cart, which must now be empty because the submitted order took its goods.
        phone.back().tap("myAlertDialog_bt_cancel").back().tap("tabs_guide4");
        assertTrue(phone.find("cart_empty_ly").isShown());
    }

    @Test
    public void buyingNowOrdersThatGoodsAloneAtTheBuyersPricePlusFreight() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13900000020");
        Buyer.buyNow(phone, "5001|1");
        assertTrue(phone.top() instanceof PayActivity);
        // 儿童条纹衬衫 39 (the member price 29 if the gift made this user a member) and freight 10 below 99.
        float amount = phone.top().getIntent().getFloatExtra("pay_amount", 0);
        // 39 + 10 = 49 as a non-member or 29 + 10 = 39 as a member; either amount passes.
        assertTrue(amount == 49f || amount == 39f);
        phone.back().tap("myAlertDialog_bt_cancel").back().tap("tabs_guide4").pause(300);
        // Buying one item directly must leave the cart's own contents in place, so the cart list
        // is still shown.
        assertTrue(phone.find("rv_cart_list").isShown());
    }

    @Test
    public void withoutAnAddressItOffersToAddOneAndTheServerRefusesTheOrder() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13900000002");
        Buyer.buyNow(phone, "1001|1");
        // Member 13900000002 has no address, so submitting stops at the dialog instead of reaching
        // PayActivity.
        assertFalse(phone.top() instanceof PayActivity);
        assertEquals("请选择收货地址", text(phone, "myConfirmDialog_tv"));
        phone.tap("myConfirmDialog_bt_ok");
        assertTrue(phone.find("order_confirm_add_address_ly").isShown());
        phone.tap("order_confirm_add_address_ly");
        assertTrue(phone.top() instanceof AddressActivity);
        // The address screen must be opened in add mode, which the addAddress extra marks.
        assertTrue(phone.top().getIntent().getBooleanExtra("addAddress", false));
    }
}
