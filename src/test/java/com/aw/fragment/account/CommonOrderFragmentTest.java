/*
 * Tests the order lists by state against the server. Orders are made through Buyer.buyNow and left
 * unpaid or paid from the wallet, then shipped by a server command. From their rows they are
 * cancelled, bought again, received or deleted. list finds a page's fragment by its state_type
 * argument. order looks a payment up in that fragment's loaded doneOrderList. row scrolls the
 * recycler view to the order and returns its item view so its buttons can be clicked. Most steps
 * pause or wait because the requests answer asynchronously.
 */
package com.aw.fragment.account;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.OrderListBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.device.Phone;
import com.aw.device.Wait;
import com.aw.net.callback.ApiCallback;
import com.aw.request.api.order.ApiChangingOrRefunding;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My orders by state and the actions on them against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonOrderFragmentTest {

    /** The list of that state_type ("0" all, "10" to pay, "20" to ship, "30" to receive) on the order screen in front. */
    static CommonOrderFragment list(Phone phone, String stateType) {
        // Returns the first fragment of the order screen whose state_type argument matches; if
        // none matches, an AssertionError names the missing state.
        for (Fragment f : ((OrderActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (stateType.equals(f.getArguments().getString("state_type"))) return (CommonOrderFragment) f;
        }
        throw new AssertionError("no list " + stateType);
    }

    static OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity order(CommonOrderFragment list, String paySn) {
        // Matches by pay_sn and returns null when the order is not among the loaded rows; tests
        // use that with assertNull to check that an order left a list.
        for (OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity o : list.doneOrderList) {
            if (o.getPay_sn().equals(paySn)) return o;
        }
        return null;
    }

    /** The row of the order of that payment, scrolled to. */
    static View row(Phone phone, CommonOrderFragment list, String paySn) throws Exception {
        // The adapter position is the order's index in doneOrderList plus the recycler view's
        // header rows. For example, with one header the third order (index 2) is at position 3.
        int position = list.doneOrderList.indexOf(order(list, paySn)) + list.recyclerView.getHeadCount();
        list.recyclerView.scrollToPosition(position);
        // The pause lets the scroll lay the row out, since findViewHolderForAdapterPosition finds
        // only holders that are bound at the time.
        phone.pause(100);
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static Phone refreshed(Phone phone, CommonOrderFragment list) throws Exception {
        // onRefresh is called directly, as a pull-to-refresh would call it, and the one-second
        // pause waits for the reload to answer.
        list.onRefresh();
        return phone.pause(1000);
    }

    @Test
    public void myOrdersAreTheServersByState() throws Exception {
        Phone phone = Buyer.buyNow(Buyer.logIn(Buyer.started(), "13900000003"), "3001|1");
        String paySn = Buyer.paySn(phone);
        // Backing out of the payment screen raises a dialog whose cancel button is tapped; the
        // order stays unpaid and a second back returns to the main tabs.
        phone.back().tap("myAlertDialog_bt_cancel").back();
        phone.tap("tabs_guide5").tap("tiv_pre_pay").pause(1500);
        assertEquals(paySn, list(phone, "10").doneOrderList.get(0).getPay_sn());
        assertEquals("未付款", list(phone, "10").doneOrderList.get(0).getOrder_state());
        assertEquals(paySn, list(phone, "0").doneOrderList.get(0).getPay_sn());
        // With the pager turned to item 3, the to-ship and to-receive lists are read, and the
        // unpaid order is in neither.
        phone.item("viewpager", 3).pause(1000);
        assertNull(order(list(phone, "20"), paySn));
        assertNull(order(list(phone, "30"), paySn));
    }

    @Test
    public void anUnpaidOrderIsCancelledThenBoughtAgainAndDeleted() throws Exception {
        Phone phone = Buyer.buyNow(Buyer.logIn(Buyer.started(), "13900000022"), "1004|2");
        String paySn = Buyer.paySn(phone);
        phone.back().tap("myAlertDialog_bt_cancel").pause(1500);
        CommonOrderFragment toPay = list(phone, "10");
        row(phone, toPay, paySn).findViewById(R.id.btn_cancel_order).performClick();
        phone.tap("myAlertDialog_bt_ok").pause(1000);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        // The lists follow the cancel by themselves.
        assertNull(order(toPay, paySn));
        CommonOrderFragment all = list(phone, "0");
        assertEquals("已取消", order(all, paySn).getOrder_state());
        row(phone, all, paySn).findViewById(R.id.btn_rebuy).performClick();
        phone.pause(1500);
        assertEquals("已将商品到购物车", ShadowToast.getTextOfLatestToast());
        // Buying again puts the goods into the cart stored in shared preferences, whose JSON under
        // cartListKey then holds goods_id 1004.
        assertTrue(SharedPrefs.getString(RuntimeEnvironment.getApplication(), SessionKeys.cartListKey).contains("\"goods_id\":\"1004\""));
        row(phone, all, paySn).findViewById(R.id.btn_del_order).performClick();
        phone.tap("myAlertDialog_bt_ok").pause(1000);
        assertEquals("删除订单成功", ShadowToast.getTextOfLatestToast());
        // Unlike the cancel, which the lists follow by themselves, the deletion is checked only
        // after an explicit refresh.
        refreshed(phone, all);
        assertNull(order(all, paySn));
    }

    /** An order paid from the wallet and shipped by the shop (the start's "ship"); the order screen in front. */
    static OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity shippedOrder(Phone phone) throws Exception {
        // One piece of goods 3001 is bought and paid from the wallet, so the order is past the
        // unpaid state before it is shipped.
        String paySn = Buyer.paySn(Buyer.payFromWallet(Buyer.buyNow(phone, "3001|1")));
        // The order-detail button and back land on the order screen, where the all-orders list can
        // find the paid order.
        phone.tap("btn_order_detail").pause(1500).back();
        OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity paid = order(list(phone, "0"), paySn);
        // The command's reply repeats the order_sn, carrier and tracking number, so the assertion
        // checks that the server shipped exactly this order.
        assertEquals("shipped order " + paid.getOrder_sn() + " by shunfeng, tracking number SF100",
                phone.command("ship " + paid.getOrder_sn() + " shunfeng SF100"));
        // Turning the pager to item 3 leaves the page that callers read next in front.
        phone.item("viewpager", 3).pause(1000);
        return paid;
    }

    @Test
    public void aShippedOrderIsReceivedAndFinishes() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13900000003");
        String paySn = shippedOrder(phone).getPay_sn();
        CommonOrderFragment toReceive = list(phone, "30");
        // The list is refreshed because the order was shipped after it had loaded.
        refreshed(phone, toReceive);
        assertEquals("已发货", order(toReceive, paySn).getOrder_state());
        row(phone, toReceive, paySn).findViewById(R.id.btn_confirm_receive).performClick();
        phone.tap("myAlertDialog_bt_ok").pause(1000);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // The to-receive fragment updates the row in place to finished rather than dropping it, as
        // it is read from the same fragment.
        assertEquals("已完成", order(toReceive, paySn).getOrder_state());
        phone.item("viewpager", 0).pause(1000);
        assertEquals("已完成", order(list(phone, "0"), paySn).getOrder_state());
    }

    @Test
    public void aCompletedOrderShowsItsDeleteButtonAndIsDeleted() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13900000003");
        String paySn = shippedOrder(phone).getPay_sn();
        CommonOrderFragment toReceive = list(phone, "30");
        refreshed(phone, toReceive);
        row(phone, toReceive, paySn).findViewById(R.id.btn_confirm_receive).performClick();
        phone.tap("myAlertDialog_bt_ok");
        // Wait.until polls instead of using a fixed pause, until the confirm's answer marks the
        // order finished.
        Wait.until(phone, () -> "已完成".equals(order(toReceive, paySn).getOrder_state()));
        // The delete button must be visible on the row once the order is finished.
        View delete = row(phone, toReceive, paySn).findViewById(R.id.btn_del_order);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        phone.tap("myAlertDialog_bt_ok");
        Wait.until(phone, () -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
        phone.item("viewpager", 0);
        CommonOrderFragment all = list(phone, "0");
        refreshed(phone, all);
        assertNull(order(all, paySn));
    }

    @Test
    public void receiptWaitsForAnOpenReturn() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13900000003");
        OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity shipped = shippedOrder(phone);
        // The buyer has asked to return one of its goods.
        new ApiChangingOrRefunding(phone.top(), "3", shipped.getOrder_id(), "3001", "2", "69.00", "尺码不合适", "", "1")
                .request(new ApiRequestCallback() {
                    @Override
                    public void success(String data) {
                    }

                    @Override
                    public void fail(String message) {
                    }
                });
        // The return request is not awaited through its empty callbacks; the pause before the
        // refresh gives it time to reach the server.
        CommonOrderFragment toReceive = list(phone, "30");
        refreshed(phone.pause(1000), toReceive);
        row(phone, toReceive, shipped.getPay_sn()).findViewById(R.id.btn_confirm_receive).performClick();
        // With a return still open, confirming receipt raises a confirm dialog instead; after its
        // ok the order is still shipped.
        assertTrue(((TextView) phone.find("myConfirmDialog_tv")).getText().toString().startsWith("确认收货需要您这边完成退换货"));
        phone.tap("myConfirmDialog_bt_ok");
        assertEquals("已发货", order(toReceive, shipped.getPay_sn()).getOrder_state());
    }

    @Test
    public void theListComesTenOrdersAPageAndLoadsTheNextAtItsEnd() throws Exception {
        Phone phone = Buyer.started();
        // Eleven orders made earlier by the stand-in's member 13900000022.
        java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
        // Eleven goods make eleven orders for member_id 22, one more than the page of ten.
        for (String goods : new String[] {"1001", "1002", "3001", "1004", "2003", "5001", "6001", "7001", "8001", "9001", "10001"}) {
            // Each order is posted straight to the buy step-two API with a fixed address id.
            // Success and failure both count as an answer, so the wait for eleven ends either way.
            RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.buyStepTwoUrl, "{\"member_id\":\"22\",\"ifcart\":\"0\",\"store_id\":\"1\","
                    + "\"cart_id\":[\"" + goods + "|1\"],\"pay_message\":[\"\"],\"pay_name\":\"online\",\"address_id\":\"922\"}", new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(ResponseInfo<Object> responseInfo) {
                            answered.incrementAndGet();
                        }

                        @Override
                        public void onFailure(HttpException e, String msg) {
                            answered.incrementAndGet();
                        }
                    }, 0L);
            phone.pause(200);
        }
        Wait.until(phone, () -> answered.get() == 11);
        Buyer.loggedIn(phone.tap("tabs_guide5").type("et_phonenum", "13900000022").type("et_user_password", "123456").tap("iv_login"));
        phone.tap("tiv_all_order").pause(1500);
        CommonOrderFragment all = list(phone, "0");
        // The first page holds ten orders although eleven exist.
        assertEquals(10, all.doneOrderList.size());
        // Scrolling to the last adapter item starts the next page's load, and after the pause the
        // list holds more than ten.
        all.recyclerView.scrollToPosition(all.recyclerView.getAdapter().getItemCount() - 1);
        phone.pause(1500);
        assertTrue(all.doneOrderList.size() > 10);
    }
}
