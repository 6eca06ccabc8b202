/*
 * Checks the wish-list heart on a brand's goods: a member collects in the grid and uncollects on
 * the detail page with the count following, a guest is sent to login from both, and a heart the
 * server refuses is rolled back until a refresh shows it collected.
 */
package com.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.aw.R;
import com.aw.activity.login.LoginActivity;
import com.aw.device.Phone;
import com.google.gson.JsonParser;
import com.aw.fragment.account.Buyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.shop.activity.GoodsSteps.await;
import static com.shop.activity.GoodsSteps.brandHall;
import static com.shop.activity.GoodsSteps.awaitText;
import static com.shop.activity.GoodsSteps.home;
import static com.shop.activity.GoodsSteps.openGoods;
import static com.shop.activity.GoodsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WishHeartTest {

    /** The brand hall's first brand: its goods, 纯棉短袖T恤 then 儿童条纹衬衫 first. */
    private static BrandDetailsActivity firstBrand(Phone phone) throws Exception {
        brandHall(phone);
        phone.item("rv_brand_detail", 1);
        // The grid loads asynchronously; the first shown name being 纯棉短袖T恤 tells the goods are in.
        await(phone, () -> text(phone, "tv_gridview_name").equals("纯棉短袖T恤"));
        return (BrandDetailsActivity) phone.top();
    }

    private static CheckBox secondHeart(Phone phone) {
        RecyclerView list = (RecyclerView) phone.find("rv_brand_detail");
        // Adapter position 2 holds goodsList index 1, 儿童条纹衬衫 (goods 500), the goods the second
        // test has refused.
        return (CheckBox) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.chb_item_heart);
    }

    private static boolean heart(Phone phone) {
        // Phone.find returns the first shown heart, the first goods cell's.
        return ((CheckBox) phone.find("chb_item_heart")).isChecked();
    }

    @Test
    public void aUserCollectsFromTheGridAndUncollectsOnTheDetailPageAndTheCountFollows() throws Exception {
        Phone phone = Buyer.logIn(home(), "13900000004").tap("tabs_guide1");
        firstBrand(phone);
        phone.tap("chb_item_heart");
        await(phone, () -> "成功加入心愿单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(heart(phone));
        // Collecting raises the count beside the heart to 13.
        assertEquals("13", text(phone, "tv_item_number"));

        phone.item("rv_brand_detail", 1);
        awaitText(phone, "tv_goods_name", "纯棉短袖T恤");
        // The detail page of the same goods shows it collected, with the same count.
        assertTrue(((CheckBox) phone.find("cb_goods_detail_collect")).isChecked());
        assertEquals("13", text(phone, "tv_collect_count"));
        phone.tap("cb_goods_detail_collect");
        await(phone, () -> "取消心愿单成功".equals(ShadowToast.getTextOfLatestToast()));
        phone.back();
        // Uncollecting there carries back to the grid: the heart clears and the count drops to 12.
        assertFalse(heart(phone));
        assertEquals("12", text(phone, "tv_item_number"));
    }

    @Test
    public void aGuestIsSentToLogInAndAHeartTheServerRefusesIsRolledBack() throws Exception {
        Phone phone = home();
        firstBrand(phone);
        phone.tap("chb_item_heart");
        // A guest's tap opens login instead of collecting, and back leaves the heart unchecked.
        assertTrue(phone.top() instanceof LoginActivity);
        phone.back();
        assertFalse(heart(phone));
        openGoods(phone, "100");
        phone.tap("cb_goods_detail_collect");
        assertTrue(phone.top() instanceof LoginActivity);
        phone.back().back().back().back();

        Buyer.logIn(phone, "13900000004").tap("tabs_guide1");
        BrandDetailsActivity brand = firstBrand(phone);
        // The same user collects 儿童条纹衬衫 on another phone; this list still shows it uncollected.
        Phone.server().shop().member("4").add("favorites", new JsonParser().parse("[\"500\"]"));
        // The tap changes the row before the server answers: right after settle() goods_collect is
        // already 1.
        secondHeart(phone).performClick();
        phone.settle();
        assertEquals("1", brand.goodsList.get(1).getGoods_collect());
        await(phone, () -> "加入心愿单失败".equals(ShadowToast.getTextOfLatestToast()));
        // Once the refusal arrives the row is rolled back, is_collected and goods_collect both 0.
        assertEquals("500", brand.goodsList.get(1).getGoods_commonid());
        assertEquals(0, brand.goodsList.get(1).getIs_collected());
        assertEquals("0", brand.goodsList.get(1).getGoods_collect());

        // onRefresh is called directly; the reload reads the server's favorites, which now hold
        // 500, so the row and its heart turn collected.
        brand.onRefresh();
        await(phone, () -> "1".equals(brand.goodsList.get(1).getGoods_collect()));
        assertEquals(1, brand.goodsList.get(1).getIs_collected());
        assertTrue(secondHeart(phone).isChecked());
    }
}
