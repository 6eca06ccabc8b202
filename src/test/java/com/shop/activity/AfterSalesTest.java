/*
 * Drives the return, exchange and tracking screens as member 6, then reads that member's JSON on
 * the server to check what the app sent. The "ship" command marks order 601 shipped with a courier
 * code and number, and shippedOrder then opens it, so most tests begin on OrderDetailActivity.
 * member() and goods() return the server's live JSON, so a test can also change server state
 * mid-flow.
 */
package com.shop.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.device.Wait;
import com.aw.fragment.account.OrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static com.aw.device.Wait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Returns, exchanges and delivery tracking against the server stand-in. Member 6 of its starting data
 * (phone 13900000006) has order 601 (800000601: T恤 1001 and 运动裤 3001, paid, not shipped yet).
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {
    private static JsonObject member() {
        // The server's record for member "6". Reading it after an action shows what the app
        // submitted.
        return Phone.server().shop().member("6");
    }

    private static JsonObject goods(int n) {
        // Item n of the member's first order; 0 is the T恤 line.
        return member().getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("extend_order_goods").get(n).getAsJsonObject();
    }

    /** The staff ships order 601 with that courier and number; member 6 opens it from Mine's "待收货". */
    private static Phone shippedOrder(String courier, String number) throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13900000006");
        // Shipping comes before the list opens, so the order appears under "待收货".
        phone.command("ship 601 " + courier + " " + number);
        phone.tap("tiv_pre_accept");
        // Waits until the order list has bound its rows before one is opened.
        Wait.until(phone, () -> text(phone, "tv_order_item_status") != null);
        return openOrder(phone);
    }

    /** Opens the order from the list in front (the detail loads it from the server). */
    private static Phone openOrder(Phone phone) throws Exception {
        phone.item("rv_myorder", 1);
        // The detail loads the order from the server, so the wait is on its status text.
        Wait.forText(phone, "tv_order_detail_status", "已发货");
        return phone;
    }

    @Test
    public void aReturnOfAShippedItemIsSubmittedShownOnTheOrderAndHoldsUpReceipt() throws Exception {
        Phone phone = shippedOrder("yunda", "31234567");
        phone.tap("tv_order_detail_goods_refund");
        assertTrue(phone.top() instanceof ExchangeGoodsChoiceActivity);
        assertEquals("纯棉短袖T恤", text(phone, "tv_exchange_goods_detail_name"));
        phone.tap("btn_exchange_goods_detail_submit");
        Wait.forText(phone, "myConfirmDialog_tvTitle", "您已提交退货申请");
        phone.tap("myConfirmDialog_bt_ok");
        assertTrue(phone.top() instanceof OrderDetailActivity);
        // Going back and reopening reloads the order from the server, so the new return state
        // shows.
        openOrder(phone.back());
        Wait.forText(phone, "tv_order_detail_goods_refund_type", "退货中");
        // return_type "2" marks a return; the exchange test expects "1".
        assertEquals("2", goods(0).get("return_type").getAsString());
        // No reason was picked on the screen, so this is the reason the screen submits by default.
        assertEquals("尺码拍错/不喜欢/效果差", member().getAsJsonArray("refunds").get(0).getAsJsonObject().get("refund_reason").getAsString());
        assertEquals("59.00", member().getAsJsonArray("refunds").get(0).getAsJsonObject().get("refund_amount").getAsString());
        // With a return pending, the right-hand button brings up a notice, and order_state stays
        // "30".
        phone.tap("tv_order_detail_right");
        assertEquals("温馨提示", text(phone, "myConfirmDialog_tvTitle"));
        assertEquals("30", member().getAsJsonArray("orders").get(0).getAsJsonObject().get("order_state").getAsString());
    }

    @Test
    public void anExchangeNeedsADescriptionAndItsProgressIsTheServersLog() throws Exception {
        Phone phone = shippedOrder("yunda", "31234567");
        phone.tap("tv_order_detail_goods_refund").tap("rbtn_exchange_goods_detail_e");
        // Choosing exchange hides the ll_exchange_goods_detail_choose row.
        assertEquals(View.GONE, phone.top().findViewById(com.aw.R.id.ll_exchange_goods_detail_choose).getVisibility());
        phone.tap("btn_exchange_goods_detail_submit");
        // Without a description, submitting only shows a toast; the later checks show an exchange
        // is recorded once one is typed.
        assertEquals("换货请填写描述", ShadowToast.getTextOfLatestToast());
        phone.pause(600).type("et_exchange_goods_detail_desc", "偏小，换大一号").tap("btn_exchange_goods_detail_submit");
        Wait.until(phone, () -> text(phone, "myConfirmDialog_bt_ok") != null);
        openOrder(phone.tap("myConfirmDialog_bt_ok").back());
        Wait.forText(phone, "tv_order_detail_goods_refund_process", "换货进度");
        assertEquals("1", goods(0).get("return_type").getAsString());
        phone.tap("tv_order_detail_goods_refund_process");
        assertTrue(phone.top() instanceof RefundProgressActivity);
        Wait.until(phone, () -> text(phone, "tv_process_content") != null);
        // The progress text joins the chosen reason and the typed description with a comma.
        assertEquals("您的换货申请已经提交：尺码拍错/不喜欢/效果差，偏小，换大一号", text(phone, "tv_process_content"));
        phone.tap("rl_connect_service");
        assertEquals("客服电话:4000-000000", text(phone, "tv_connect_service_phone"));
    }

    @Test
    public void aRefusedApplicationOffersToSubmitAgain() throws Exception {
        Phone phone = shippedOrder("yunda", "31234567");
        phone.tap("tv_order_detail_goods_refund");
        // meanwhile the item got a return from elsewhere
        goods(0).addProperty("return_type", "2");
        goods(0).addProperty("refund_state", "1");
        phone.tap("btn_exchange_goods_detail_submit");
        Wait.forText(phone, "myAlertDialog_title", "提交失败！");
        assertEquals("该商品已申请退换货，请等待处理,是否重新提交", text(phone, "myAlertDialog_tv"));
        assertTrue(phone.top() instanceof ExchangeGoodsChoiceActivity);
    }

    @Test
    public void trackingByTheCourierServiceShowsTheShipmentsSteps() throws Exception {
        // Tracking takes one of two paths by courier code. This code shows the app's own step
        // list, with a number that can be copied, while the code in the next test loads a web
        // page.
        Phone phone = shippedOrder("tiantian", "668800112233");
        phone.tap("tv_order_detail_left");
        assertTrue(phone.top() instanceof GoodsDeliverActivity);
        Wait.forText(phone, "tv_deliver_progress_company", "天天快递");
        assertEquals("668800112233", text(phone, "tv_deliver_progress_order_id"));
        assertEquals("示例商城 已发货，快递单号 668800112233", text(phone, "tv_process_content"));
        phone.tap("copyNumTv");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping copyNumTv puts the tracking number on the clipboard.
        assertEquals("668800112233", clipboard.getText().toString());
    }

    @Test
    public void aKnownCourierShowsTheServicesPageAndAnUnknownOneIsRefused() throws Exception {
        Phone phone = shippedOrder("yunda", "31234567");
        phone.tap("tv_order_detail_left");
        // The expected URL is the "shop.kuaidi100" system property plus the com and nu query
        // parameters.
        String page = System.getProperty("shop.kuaidi100") + "/result?com=yunda&nu=31234567";
        Wait.until(phone, () -> page.equals(shadowOf((WebView) phone.find("wv_deliver_web")).getLastLoadedUrl()));
        phone.back();
        // Changing the order's express_code on the server to another code makes the next tap
        // refuse with a toast.
        member().getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("express_code", "debangwuliu");
        phone.tap("tv_order_detail_left");
        Wait.until(phone, () -> "不支持的物流公司".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOrderNotShippedHasNoTracking() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13900000006");
        // Opens tracking directly with order_sn and store_name extras for the unshipped order. Its
        // dialog's OK returns to MainTabsActivity.
        phone.open("com.shop.activity.GoodsDeliverActivity", "order_sn=800000601", "store_name=示例商城");
        Wait.forText(phone, "myConfirmDialog_tv", "该订单尚未发货");
        assertEquals("未获取到物流信息", text(phone, "myConfirmDialog_tvTitle"));
        phone.tap("myConfirmDialog_bt_ok");
        assertTrue(phone.top() instanceof MainTabsActivity);
    }

    @Test
    public void thePackageListsButtonOpensTheApplicationWithoutAnItem() throws Exception {
        Phone phone = new Phone().boot();
        phone.open("com.shop.activity.ExchangeGoodsActivity");
        // The package list screen shows five rows.
        assertEquals(5, ((android.support.v7.widget.RecyclerView) phone.find("rv_exchange_goods")).getAdapter().getItemCount());
        try {
            phone.tap("btn_exchange_goods_refund");
            fail("the application screen needs an item");
        } catch (NullPointerException noItem) {
            assertTrue(noItem.getMessage().contains("refundGoods"));
        }
    }
}
