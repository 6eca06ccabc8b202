/*
 * Checks the search result screen, reached from a home category tile or from the first hot
 * keyword, 儿童, which children() opens. It covers the grid and its detail link, paging by 20, a
 * pull reloading page one, the filter drawer and the toast when nothing is found. State is read
 * from views and from goodsList, polled with await because the server answers asynchronously.
 */
package com.shop.activity;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aw.bean.BrandGoodsBean;
import com.aw.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.shop.activity.GoodsSteps.await;
import static com.shop.activity.GoodsSteps.awaitText;
import static com.shop.activity.GoodsSteps.home;
import static com.shop.activity.GoodsSteps.text;
import static com.shop.activity.GoodsSteps.search;
import static com.shop.activity.GoodsSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /** The results of the hot keyword 儿童: 22 goods and suits. */
    private static SearchResultActivity children(Phone phone) throws Exception {
        search(phone);
        // Waits for the hot keywords, as item() would find no row 0 to tap before they arrive.
        await(phone, () -> ((ViewGroup) phone.find("ll_hot")).getChildCount() > 0);
        phone.item("ll_hot", 0);
        SearchResultActivity results = (SearchResultActivity) phone.top();
        // The first page holds 20 of the 22 results, so callers start from a full first page.
        await(phone, () -> results.goodsList.size() == 20);
        return results;
    }

    /** Scrolls the grid to its end, as a finger would. */
    private static void scrollToEnd(Phone phone) {
        RecyclerView grid = (RecyclerView) phone.find("rv_search_result");
        // Scrolling to the last adapter position brings the grid's end into view, which the next
        // test expects to ask for the next page; settle() then runs what the scroll posted.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        phone.settle();
    }

    @Test
    public void aCategoryTileListsItsGoodsAndAGoodsOpensItsDetail() throws Exception {
        Phone phone = home();
        // The tile opens its list once the home has the categories (before, it only says there is no data).
        await(phone, () -> phone.tap("leftIv").top() instanceof SearchResultActivity);
        SearchResultActivity results = (SearchResultActivity) phone.top();
        await(phone, () -> results.goodsList.size() > 0);
        assertEquals("T恤", text(phone, "tv_filtered_title_name"));
        // Every result must name a kind of top; the goods name is the assertion message, so a
        // failure shows which one.
        for (BrandGoodsBean.Result goods : results.goodsList) {
            assertTrue(goods.getGoods_name(), goods.getGoods_name().contains("T恤") || goods.getGoods_name().contains("衫")
                    || goods.getGoods_name().contains("卫衣") || goods.getGoods_name().contains("裙") || goods.getGoods_name().contains("毛衣"));
        }
        // Phone.find reads the first shown cell's name, and the detail page opened from adapter
        // position 1 must show that same name.
        assertEquals("纯棉短袖T恤", text(phone, "tv_gridview_name"));
        phone.item("rv_search_result", 1);
        assertTrue(phone.top() instanceof GoodsDetailActivity);
        awaitText(phone, "tv_goods_name", "纯棉短袖T恤");
    }

    @Test
    public void theGridLoadsTwentyAPageMoreAtTheEndAndAPullReloadsTheFirstPage() throws Exception {
        Phone phone = home();
        SearchResultActivity results = children(phone);
        scrollToEnd(phone);
        // The second page adds the last 2 of the 22, index 21 being the last.
        await(phone, () -> results.goodsList.size() == 22);
        assertEquals("儿童外套运动鞋套装", results.goodsList.get(21).getGoods_name());
        // Phone.pull first scrolls the grid to its top, then refreshes; the list drops back to the
        // first page of 20.
        phone.pull("ptr_search_result");
        await(phone, () -> results.goodsList.size() == 20);
    }

    @Test
    public void theFilterDrawerOpensOnceReadyAndItsChoiceReloadsTheFilteredListAndNothingFoundSaysSo() throws Exception {
        Phone phone = home();
        SearchResultActivity results = children(phone);
        DrawerLayout drawer = (DrawerLayout) phone.find("drawer_layout");
        // The lock mode is polled until the drawer is unlocked, then the drawer is opened without
        // animation.
        await(phone, () -> drawer.getDrawerLockMode(GravityCompat.END) == DrawerLayout.LOCK_MODE_UNLOCKED);
        drawer.openDrawer(GravityCompat.END, false);
        phone.settle();
        // The 500 ms pause lets the drawer slide shut, as Phone.pause runs computeScroll on each
        // frame, and lets the reload start.
        phone.item("rgfl_filter_sex", 1).tap("btn_filter").pause(500);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        // The filter leaves 11 goods, fewer than a page, each named with 儿童.
        await(phone, () -> results.goodsList.size() == 11);
        for (BrandGoodsBean.Result goods : results.goodsList) {
            assertTrue(goods.getGoods_name(), goods.getGoods_name().contains("儿童"));
        }
        assertEquals("儿童T恤运动裤套装", results.goodsList.get(10).getGoods_name());

        phone.back();
        assertTrue(phone.top() instanceof SearchActivity);
        type(phone, "没有这样的商品");
        // A query no goods match ends in the same toast as a failed load, with an empty list.
        await(phone, () -> "加载失败，请检查网络连接！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((SearchResultActivity) phone.top()).goodsList.size());
    }
}
