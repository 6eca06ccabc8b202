/*
 * Checks the detail screen's buy popup and where its choices end up. For a guest they go into the
 * cart JSON kept in SharedPrefs under SessionKeys.cartListKey, and for a logged-in user into the
 * server's cart; either way they show later on the cart tab. The popup's first radio row is the
 * colour and the second the size, and choose taps both and then the plus button. The tests cover
 * stock limits, greyed specs that have no goods, adding the same spec twice, ticking single items
 * of a suit, and the member link.
 */
package com.shop.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.aw.R;
import com.aw.activity.login.LoginActivity;
import com.aw.constants.SessionKeys;
import com.aw.device.Phone;
import com.aw.fragment.account.Buyer;
import com.aw.util.SharedPrefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.shop.activity.GoodsSteps.await;
import static com.shop.activity.GoodsSteps.brandGoods;
import static com.shop.activity.GoodsSteps.awaitText;
import static com.shop.activity.GoodsSteps.home;
import static com.shop.activity.GoodsSteps.openGoods;
import static com.shop.activity.GoodsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailCartTest {

    /**
     * Returns the n-th button of a radio row, so its text colour and clickability can be read
     * directly.
     */
    private static View spec(Phone phone, String row, int n) {
        return ((ViewGroup) phone.find(row)).getChildAt(n);
    }

    /** In the buy popup: the colour and size buttons n, then + until that quantity. */
    private static void choose(Phone phone, int colour, int size, int quantity) {
        // The loop runs quantity − 1 times, as the doc comment's "until that quantity" implies a
        // start at one: quantity 4 means three taps.
        phone.item("rg_spec_item_1", colour).item("rg_spec_item_2", size);
        for (int i = 1; i < quantity; i++) {
            phone.tap("iv_spec_item_plus");
        }
    }

    private static JSONArray localCart() throws Exception {
        // The guest cart is a JSON string with its rows under result. It is parsed anew on each
        // call, so each read sees the latest save.
        return new JSONObject(SharedPrefs.getString(RuntimeEnvironment.getApplication(), SessionKeys.cartListKey)).getJSONArray("result");
    }

    @Test
    public void aGuestPicksColourSizeAndQuantityWithinStockAndTheCartTabShowsTheGoods() throws Exception {
        Phone phone = home();
        brandGoods(phone, 1, "纯棉短袖T恤");
        phone.tap("btn_goods_detail_add_cart");
        // With colour 1 chosen, size 0 has no stock for that colour, so it turns grey and cannot
        // be clicked.
        phone.item("rg_spec_item_1", 1);
        RadioButton soldOut = (RadioButton) spec(phone, "rg_spec_item_2", 0);
        assertEquals(phone.top().getResources().getColor(R.color.grey), soldOut.getCurrentTextColor());
        assertFalse(soldOut.isClickable());
        phone.item("rg_spec_item_2", 1);
        assertEquals("库存:5件", text(phone, "tv_spec_item_stock"));
        // Five taps from a start of one would give six, but the stock of 5 holds the quantity at 5
        // and the hint says only 5 are left.
        for (int i = 0; i < 5; i++) {
            phone.tap("iv_spec_item_plus");
        }
        assertEquals("5", text(phone, "tv_spec_item_quantity"));
        assertEquals("库存仅剩5件", text(phone, "tv_spec_item_hint"));
        phone.tap("btn_popup_confirm");
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.find("tv_goods_detail_cart_hint").isShown());

        // Three backs leave the popup, the detail screen and the brand screen for the main tabs,
        // and tabs_guide4 is the cart tab.
        phone.back().back().back().tap("tabs_guide4");
        awaitText(phone, "tv_cart_goods_name_id", "纯棉短袖T恤");
        assertEquals("颜色:蓝色\t尺码:120", text(phone, "tv_cart_goods_spec"));
        // The total is 5 × 59.00 = 295.00, at the non-member price for each piece.
        assertEquals("总金额：￥295.00", text(phone, "tv_cart_goods_total_price"));
    }

    @Test
    public void aGuestsCartAddsUpTheSameGoodsWithinStockTakesOnlyTheTickedSuitItemsAndWantsASpec() throws Exception {
        Phone phone = home();
        openGoods(phone, "200");
        // Confirming with no spec chosen is refused with a toast, and the popup stays open for the
        // choice.
        phone.tap("btn_goods_detail_add_cart").tap("btn_popup_confirm");
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        choose(phone, 1, 0, 4);
        phone.tap("btn_popup_confirm");
        // Reopened, the popup keeps the last spec and quantity 4, and two minus taps bring it to
        // 2. Those are added to the same row under the spec's goods id 2003: 4 + 2 = 6 in a single
        // row.
        phone.tap("btn_goods_detail_add_cart").tap("iv_spec_item_minus").tap("iv_spec_item_minus").tap("btn_popup_confirm");
        JSONObject row = localCart().getJSONObject(0);
        assertEquals(1, localCart().length());
        assertEquals("2003", row.getString("goods_id"));
        assertEquals("6", row.getString("goods_num"));
        // Adding again with the kept choice would go past the stock, so the toast refuses and the
        // row stays at 6.
        phone.tap("btn_goods_detail_add_cart").tap("btn_popup_confirm");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("6", localCart().getJSONObject(0).getString("goods_num"));

        phone.tap("ll_goods_suit_item");
        awaitText(phone, "tv_goods_name", "儿童外套运动鞋套装");
        phone.tap("btn_goods_detail_add_cart");
        ((ViewGroup) phone.find("ll_popup_goods")).getChildAt(1).findViewById(R.id.ll_spec_item_head).performClick();
        assertEquals("已选1件", text(phone, "tv_popup_selected"));
        choose(phone, 0, 0, 1);
        phone.tap("btn_popup_confirm");
        assertEquals(2, localCart().length());
        assertEquals("2001", localCart().getJSONObject(1).getString("goods_id"));

        // For a guest, the member link in the popup leads to login.
        phone.tap("btn_goods_detail_add_cart").tap("tv_popup_vip");
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void aColourAndSizeWithNoGoodsGreysTheSizeAndIsNotTakenIntoTheCart() throws Exception {
        Phone phone = home();
        openGoods(phone, "200");
        // 加绒连帽外套 comes in 蓝色 110 and 120 and in 红色 110: no 红色 120.
        phone.tap("btn_goods_detail_add_cart").item("rg_spec_item_2", 1).item("rg_spec_item_1", 1);
        RadioButton size120 = (RadioButton) spec(phone, "rg_spec_item_2", 1);
        assertEquals(phone.top().getResources().getColor(R.color.grey), size120.getCurrentTextColor());
        // Confirm is refused with a toast, and the popup stays open.
        phone.tap("btn_popup_confirm");
        assertEquals("所选规格暂无商品", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.find("btn_popup_confirm").isShown());
    }

    @Test
    public void aUsersGoodsGoToTheServerCartWhichRefusesMoreThanTheStock() throws Exception {
        // A logged-in user, back on the home tab, whose adds go to the server.
        Phone phone = Buyer.logIn(home(), "13900000004").tap("tabs_guide1");
        openGoods(phone, "100");
        phone.tap("btn_goods_detail_add_cart");
        // Colour 1, size 1 and quantity 5 take the whole stock of that spec.
        choose(phone, 1, 1, 5);
        phone.tap("btn_popup_confirm");
        // The cart hint shows only after the server has accepted the add.
        await(phone, () -> phone.find("tv_goods_detail_cart_hint").isShown());
        phone.tap("btn_goods_detail_add_cart");
        choose(phone, 1, 1, 1);
        phone.tap("btn_popup_confirm");
        // One more piece goes past the stock, and the server's refusal comes back as a toast
        // naming the goods.
        await(phone, () -> "呜呜,添加购物车失败了!纯棉短袖T恤库存不足".equals(ShadowToast.getTextOfLatestToast()));

        phone.back().tap("tabs_guide4");
        awaitText(phone, "tv_cart_goods_name_id", "纯棉短袖T恤");
        assertEquals("颜色:蓝色\t尺码:120", text(phone, "tv_cart_goods_spec"));
        // Still 5 × 59.00 = 295.00, since the refused add left the server's cart unchanged.
        assertEquals("总金额：￥295.00", text(phone, "tv_cart_goods_total_price"));
    }
}
