/*
 * Covers the brand hall and a brand's page through the GoodsSteps helpers. A brand's goods load 20
 * at a time: scrolling to the end fetches the rest, giving 22 for brand 1. Picking a big-category
 * chip locks the end filter drawer until a sub-category is chosen. After that the filter narrows
 * the goods further. The tests read the activities' fields directly as well as the views.
 */
package com.shop.activity;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aw.bean.BrandGoodsBean;
import com.aw.device.Phone;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.shop.activity.GoodsSteps.await;
import static com.shop.activity.GoodsSteps.brandHall;
import static com.shop.activity.GoodsSteps.awaitText;
import static com.shop.activity.GoodsSteps.home;
import static com.shop.activity.GoodsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BrandDetailsActivityTest {

    /** The brand hall, then its brand n (from 1). */
    static BrandDetailsActivity brand(Phone phone, int n) throws Exception {
        brandHall(phone);
        phone.item("rv_brand_detail", n);
        return (BrandDetailsActivity) phone.top();
    }

    private static List<String> names(List<BrandGoodsBean.Result> goods) {
        List<String> names = new ArrayList<>();
        for (BrandGoodsBean.Result g : goods) {
            names.add(g.getGoods_name());
        }
        return names;
    }

    @Test
    public void theBrandHallListsTheBrandsAndABrandOpensItsPage() throws Exception {
        Phone phone = home();
        brandHall(phone);
        ViewGroup grid = (ViewGroup) phone.find("rv_brand_detail");
        List<String> brands = new ArrayList<>();
        // Children 1 to count-2 hold the four brand cells; the first and last children are
        // skipped.
        for (int i = 1; i < grid.getChildCount() - 1; i++) {
            brands.add(((TextView) grid.getChildAt(i).findViewById(com.aw.R.id.tv_gridview_name)).getText().toString());
        }
        assertEquals(Arrays.asList("小树苗", "彩虹桥", "小脚丫", "小蜜蜂"), brands);
        phone.item("rv_brand_detail", 2);
        assertTrue(phone.top() instanceof BrandDetailsActivity);
        assertEquals("2", phone.top().getIntent().getStringExtra("b_id"));
        awaitText(phone, "tv_gridview_name", "加绒连帽外套");
    }

    @Test
    public void theBrandHallWithoutABannerStillListsTheBrands() throws Exception {
        // brand_adv is emptied in the catalogue before boot, so the hall has no banner data.
        Phone.server().shop().catalogue.add("brand_adv", new JsonArray());
        Phone phone = home();
        brandHall(phone);
        BrandListActivity hall = (BrandListActivity) phone.top();
        assertEquals(4, hall.brands.size());
        // Loading still finishes with four brands and the refresh indicator stopped.
        assertFalse(hall.refreshLayout.isRefreshing());
    }

    @Test
    public void aBrandsGoodsComeTwentyAPageAndItsCategoryChipsAndFilterNarrowThem() throws Exception {
        Phone phone = home();
        BrandDetailsActivity brand = brand(phone, 1);
        // The first page holds 20 goods. Scrolling to the last adapter position loads the next
        // page, and the total of 22 means it held 2.
        await(phone, () -> brand.goodsList.size() == 20);
        RecyclerView grid = (RecyclerView) phone.find("rv_brand_detail");
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        phone.settle();
        await(phone, () -> brand.goodsList.size() == 22);
        // Scrolling back to the top brings the category chips on screen before they are tapped.
        grid.scrollToPosition(0);
        phone.settle();

        DrawerLayout drawer = (DrawerLayout) phone.find("drawer_layout");
        phone.item("fl_brand_big_categories", 0);
        // After a big-category chip, the end drawer stays locked closed until a sub-category is
        // picked. After that pick there are 8 goods and the drawer is unlocked.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.END));
        assertTrue(phone.find("rl_brand_categories").isShown());
        phone.item("rl_brand_categories", 0);
        await(phone, () -> brand.goodsList.size() == 8);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.END));
        assertEquals("纯棉短袖T恤", brand.goodsList.get(0).getGoods_name());

        drawer.openDrawer(GravityCompat.END, false);
        phone.settle();
        // On a brand's page the filter hides its brand section.
        assertFalse(drawer.findViewById(com.aw.R.id.ll_filter_brand).isShown());
        // Price option 1 narrows the 8 goods to 3, in the order asserted.
        phone.item("rgfl_filter_price", 1).tap("btn_filter");
        await(phone, () -> brand.goodsList.size() == 3);
        assertEquals(Arrays.asList("纯棉短袖T恤", "儿童条纹衬衫", "儿童T恤运动裤套装"), names(brand.goodsList));
    }

    @Test
    public void aBrandWithNoGoodsShowsTheNoDataHint() throws Exception {
        Phone phone = home();
        brand(phone, 4);
        // Brand 4 has no goods. getRootView reaches the grid from the hint's window to check that
        // the grid is hidden.
        awaitText(phone, "common_no_data_show_tv", "数据没有获取到？别急，再试试!~");
        assertFalse(phone.find("common_no_data_show_tv").getRootView().findViewById(com.aw.R.id.rv_brand_detail).isShown());
    }
}
