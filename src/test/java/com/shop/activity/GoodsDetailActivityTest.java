package com.shop.activity;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.aw.R;
import com.aw.device.Phone;
import com.aw.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    static Phone home() throws Exception {
        SharedPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "isSplashed", true);
        return new Phone().boot().pause(2500);
    }

    static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The names in the goods page's list of suits (of a goods) or of goods (of a suit). */
    private static List<String> related(Phone phone) {
        List<String> names = new ArrayList<>();
        ViewGroup list = (ViewGroup) phone.find("ll_goods_suit");
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_suit_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aBrandsGoodsShowsItsTwoPagesAndItsSuitWhoseItemOpensItsOwnDetail() throws Exception {
        Phone phone = home();
        phone.tap("brandListRl").pause(1500).item("rv_brand_detail", 1).pause(2000).item("rv_brand_detail", 1).pause(1500);
        assertTrue(phone.top() instanceof GoodsDetailActivity);
        assertEquals("纯棉短袖T恤", text(phone, "tv_goods_name"));
        assertEquals("精梳纯棉，柔软透气", text(phone, "tv_goods_recommend"));
        assertEquals("59.00", text(phone, "un_vip_price"));
        assertEquals("49.00", text(phone, "tv_cur_price"));
        phone.item("vp_goods_detail", 1);
        assertTrue(shadowOf((WebView) phone.find("wb_goods_detail")).getLastLoadData().data.contains("精梳纯棉面料，亲肤透气"));

        phone.item("vp_goods_detail", 0).tap("ll_goods_suit_item").pause(1500);
        assertEquals("儿童T恤运动裤套装", text(phone, "tv_goods_name"));
        assertEquals("138.00", text(phone, "un_vip_price"));
        assertEquals(java.util.Arrays.asList("纯棉短袖T恤", "休闲运动裤"), related(phone));

        phone.tap("ll_goods_suit_item").pause(1500);
        assertEquals("纯棉短袖T恤", text(phone, "tv_goods_name"));
        assertEquals("1001", phone.top().getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void atMostThreeDetailScreensStayOpenAndGoodsOffTheShelfOrUnknownCloseWithTheCodesMessage() throws Exception {
        Phone phone = home();
        List<android.app.Activity> screens = new ArrayList<>();
        for (String id : new String[] {"100", "200", "300", "2500"}) {
            screens.add(phone.open("com.shop.activity.GoodsDetailActivity", "goods_id=" + id).pause(1000).top());
        }
        assertTrue(screens.get(0).isDestroyed());
        assertFalse(screens.get(1).isFinishing() || screens.get(2).isFinishing() || screens.get(3).isFinishing());
        assertEquals("该商品已下架", text(phone, "alertTitle"));
        phone.tap("button1");
        assertEquals("休闲运动裤", text(phone, "tv_goods_name"));

        phone.open("com.shop.activity.GoodsDetailActivity", "goods_id=9999").pause(1000);
        assertEquals("您查看的商品出问题了\n请浏览其他商品吧~", text(phone, "alertTitle"));
        phone.tap("button1");
        assertFalse(text(phone, "tv_goods_name").isEmpty());
    }

    @Test
    public void theGuestIsOfferedMembershipAndAMemberSeesTheMemberPriceOrTheCashBack() throws Exception {
        Phone phone = home();
        phone.open("com.shop.activity.GoodsDetailActivity", "goods_id=200").pause(1000);
        assertTrue(phone.find("rl_bec_vip").isShown());
        assertEquals("-10.00", text(phone, "tv_return_cash"));
        phone.back();

        phone.tap("tabs_guide5").type("et_phonenum", "13900000003").type("et_user_password", "123456").tap("iv_login").pause(2000);
        phone.open("com.shop.activity.GoodsDetailActivity", "goods_id=100").pause(1000);
        assertFalse(phone.find("tv_goods_name").getRootView().findViewById(R.id.rl_bec_vip).isShown());
        assertEquals("49.00", text(phone, "loginMemberPriceTv"));
        assertEquals("59.00", text(phone, "loginNoMemberPriceTv"));
        phone.back();
        phone.open("com.shop.activity.GoodsDetailActivity", "goods_id=200").pause(1000);
        assertEquals("会员购买后再返现￥10.00", text(phone, "returnPriceTv"));
    }

    @Test
    public void theCashBackLineExplainsPayFirstThenCashBackWithTheGoodsAmounts() throws Exception {
        Phone phone = home();
        phone.tap("brandListRl").pause(1500).item("rv_brand_detail", 2).pause(2000).item("rv_brand_detail", 1).pause(1500);
        assertEquals("加绒连帽外套", text(phone, "tv_goods_name"));
        phone.tap("tv_return_cash");
        assertEquals("先付款：￥139.00", text(phone, "pay_cash"));
        assertEquals("￥10.00", text(phone, "return_cash"));
        phone.tap("delete_img");
        assertTrue(phone.find("tv_return_cash").isShown());
    }
}
