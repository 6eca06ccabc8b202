/*
 * Buys with 1001|1 as user 13900000003, pays from the wallet, opens MyOrderActivity with the
 * payment's pay_sn and cancels the order there. The test checks the app's order list, the refund
 * reason the server stored, and the wallet read through ApiUserBalance before and after the
 * refund. It ends by opening the order's detail from its row.
 */
package com.shop.activity;

import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.fragment.account.OrderDetailActivity;
import com.aw.request.api.user.ApiUserBalance;
import com.aw.request.interfaces.ApiRequestCallback;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The orders of one payment (opened by pay_sn) and the full refund of a paid order. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /** The member's balance plus cloth tickets, as the server tells the app. */
    private static double wallet(Phone phone) throws Exception {
        // The callback does nothing: the result is read from the request object itself after a
        // wait.
        ApiUserBalance balance = new ApiUserBalance(phone.top(), "3");
        balance.request(new ApiRequestCallback() {
            @Override
            public void success(String data) {
            }

            @Override
            public void fail(String message) {
            }
        });
        // The pause lets the response arrive before getBalanceBean is read.
        phone.pause(800);
        // Predeposit and reward arrive as strings and are added as doubles.
        return Double.parseDouble(balance.getBalanceBean().getPredeposit()) + Double.parseDouble(balance.getBalanceBean().getReward());
    }

    @Test
    public void aPaymentsOrdersAreListedAndAPaidOneIsRefundedInFull() throws Exception {
        // The Buyer steps chain in order: the started app, login, a buy-now of 1001|1, then
        // payment from the wallet.
        Phone phone = Buyer.payFromWallet(Buyer.buyNow(Buyer.logIn(Buyer.started(), "13900000003"), "1001|1"));
        String paySn = Buyer.paySn(phone);
        phone.tap("btn_continue");
        // The wallet after payment is the base for the refund check below.
        double paid = wallet(phone);
        phone.open("com.shop.activity.MyOrderActivity", "pay_sn=" + paySn).pause(1000);
        MyOrderActivity orders = (MyOrderActivity) phone.top();
        // This payment holds one order, still 未发货.
        assertEquals(1, orders.orderItems.size());
        assertEquals("未发货", orders.orderItems.get(0).getOrder_state());
        // Cancelling needs the confirm button of the app's own dialog, after which the toast and
        // the order state change.
        phone.tap("btn_cancel_order").tap("myAlertDialog_bt_ok").pause(1000);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", orders.orderItems.get(0).getOrder_state());
        // The reason the server keeps is the buyer's action, not a test text.
        String reason = null;
        // Finds the order among member 3's orders on the server by the order id the app shows.
        for (JsonElement order : Phone.server().shop().member("3").getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("order_id").getAsString().equals(orders.orderItems.get(0).getOrder_id())) {
                reason = order.getAsJsonObject().get("refund_message").getAsString();
            }
        }
        assertEquals("取消订单", reason);
        // 纯棉短袖T恤 49 at the member price plus freight 10 back to the wallet.
        assertEquals(paid + 59, wallet(phone), 0.001);
        // Clicking the row's view opens the order detail after a pause.
        orders.orderList.findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.pause(1500);
        assertTrue(phone.top() instanceof OrderDetailActivity);
    }
}
