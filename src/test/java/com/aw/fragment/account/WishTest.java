/*
 * Seeds the member's favourites on the server through the SeedMember rule, opens the wish list,
 * and checks what WishFragment loads, what a row and the heart do, paging, and failures. collected
 * replaces the whole favourites array with the given common ids, in order; wishes reads the list
 * fragment through SettingTest.shown, so it works only while WishActivity is on top.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.aw.device.Phone;
import com.aw.device.SeedMember;
import com.aw.device.Wait;
import com.aw.util.LoginInfoUtils;
import com.aw.util.SharedPrefs;
import com.google.gson.JsonArray;
import com.shop.activity.GoodsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.aw.fragment.account.SettingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My wish list: the member's collected goods on the server. */
@RunWith(RobolectricTestRunner.class)
public class WishTest {

    @Rule
    public SeedMember seed = new SeedMember();

    private void collected(String... commonIds) {
        JsonArray favorites = new JsonArray();
        // The ids are added as strings, the form the removal check at the end compares against.
        for (String id : commonIds) favorites.add(id);
        seed.state().add("favorites", favorites);
    }

    private static WishFragment wishes(Phone phone) {
        return (WishFragment) SettingTest.shown(phone);
    }

    @Test
    public void myWishListShowsTheCollectedGoodsTheHeartRemovesOneAndARowOpensItsDetail() throws Exception {
        // Two collected ids load as two goods, each shown with its heart ticked.
        collected("100", "9100");
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_mywish").pause(500);
        assertTrue(phone.top() instanceof WishActivity);
        assertEquals(2, wishes(phone).goodsList.size());
        assertEquals("儿童T恤运动裤套装", text(phone, "tv_gridview_name"));
        assertTrue(((CheckBox) phone.find("chb_item_heart")).isChecked());

        // The row at adapter position 2 is the one for goods 100, as the intent extras checked
        // below show.
        phone.item("rv_mywish", 2);
        assertTrue(phone.top() instanceof GoodsDetailActivity);
        assertEquals("100", phone.top().getIntent().getStringExtra("goods_id"));
        assertTrue(phone.top().getIntent().getBooleanExtra("goods_single", false));
        phone.back();

        // The count is read before removal, so the check holds for whatever number is shown:
        // removing one must lower it by one.
        String count = text(phone, "tv_item_number");
        phone.tap("chb_item_heart").pause(500);
        assertEquals("删除收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(Integer.parseInt(count) - 1), text(phone, "tv_item_number"));
        // Only 100 is left in the server's favourites, so the heart tapped was the one for 9100.
        assertEquals("[\"100\"]", seed.state().get("favorites").toString());
    }

    @Test
    public void aFullPageLoadsTheNextWhenScrolledToTheEnd() throws Exception {
        // Twelve ids make a full first page of 10 and a second page of 2.
        collected("100", "200", "300", "400", "500", "600", "700", "800", "900", "1000", "1100", "1200");
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_mywish").pause(500);
        assertEquals(10, wishes(phone).goodsList.size());
        RecyclerView list = (RecyclerView) phone.find("rv_mywish");
        // Scrolling to the last loaded item triggers the next page, and 500 ms lets it arrive
        // before the count is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.pause(500);
        assertEquals(12, wishes(phone).goodsList.size());
        // Item 11, the twelfth, is the goods of the last collected id.
        assertEquals("纯棉短袖T恤", wishes(phone).goodsList.get(11).getGoods_name());
    }

    @Test
    public void anEmptyWishListIsQuietAndAFailedLoadSaysSo() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_mywish").pause(500);
        // An empty list loads with no failure toast.
        assertEquals(0, wishes(phone).goodsList.size());
        assertFalse(ShadowToast.showedToast("心愿单加载失败！"));
        // the session ends behind the screen's back
        SharedPrefs.clear(RuntimeEnvironment.getApplication());
        new LoginInfoUtils.MemberBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        phone.open(WishActivity.class.getName());
        // The failure toast may come after open returns, so it is waited for rather than read at
        // once.
        Wait.until(phone, () -> ShadowToast.showedToast("心愿单加载失败！"));
    }
}
