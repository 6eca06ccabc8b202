package com.shop.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.aw.device.Phone;
import com.aw.device.Wait;
import com.aw.fragment.account.OrderDetailActivity;
import com.aw.util.SharedPrefs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static com.aw.device.Wait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Returns, exchanges and delivery tracking (E1-E4) against the server stand-in. Member 6 of its starting data
 * (phone 13900000006) has order 601 (800000601: T恤 1001 and 运动裤 3001, paid, not shipped yet); the
 * member's state is put back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {
    private JsonObject saved;

    private static JsonObject member() {
        return Phone.server().shop().member("6");
    }

    private static JsonObject goods(int n) {
        return member().getAsJsonArray("orders").get(0).getAsJsonObject().getAsJsonArray("extend_order_goods").get(n).getAsJsonObject();
    }

    @Before
    public void keep() {
        saved = member().deepCopy();
    }

    @After
    public void putBack() {
        for (String key : new ArrayList<>(member().keySet())) {
            member().remove(key);
        }
        for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
            member().add(e.getKey(), e.getValue());
        }
    }

    /** Member 6 logs in from Mine (a later run: no guide, no new-user portrait). */
    private static Phone logIn() throws Exception {
        SharedPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot().pause(2500);
        if (phone.top() instanceof UserPortraitActivity) phone.back();
        phone.tap("tabs_guide5").type("et_phonenum", "13900000006").type("et_user_password", "123456").tap("iv_login").pause(2000);
        return phone.top() instanceof UserPortraitActivity ? phone.back() : phone;
    }

    /** The staff ships order 601 with that courier and number; member 6 opens it from Mine's "待收货". */
    private static Phone shippedOrder(String courier, String number) throws Exception {
        Phone phone = logIn();
        phone.command("ship 601 " + courier + " " + number);
        phone.tap("tiv_pre_accept");
        Wait.until(phone, () -> text(phone, "tv_order_item_status") != null);
        phone.item("rv_myorder", 1);
        Wait.forText(phone, "tv_order_detail_status", "已发货");
        return phone;
    }







    @Test
    public void thePackageListsButtonOpensTheApplicationWithoutAnItem() throws Exception {
        Phone phone = new Phone().boot();
        phone.open("com.shop.activity.ExchangeGoodsActivity");
        assertEquals(5, ((android.support.v7.widget.RecyclerView) phone.find("rv_exchange_goods")).getAdapter().getItemCount());
        try {
            phone.tap("btn_exchange_goods_refund");
            fail("the application screen needs an item");
        } catch (NullPointerException noItem) {
            assertTrue(noItem.getMessage().contains("refundGoods"));
        }
    }
}
