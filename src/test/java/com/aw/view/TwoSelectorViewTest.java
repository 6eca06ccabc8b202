/*
 * Boots past the splash to the main tabs, opens the drawer from the title bar's left button, and
 * checks the left list of top categories and the right grid of sub-categories for the picked one.
 * It also checks the extras that SearchResultActivity receives and the goods it shows. texts()
 * flattens a view tree into its visible strings, and the assertions compare against those lists.
 */
package com.aw.view;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aw.device.Phone;
import com.aw.device.Wait;
import com.aw.util.SharedPrefs;
import com.shop.activity.MainTabsActivity;
import com.shop.activity.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TwoSelectorViewTest {

    /** The texts shown under a view, in order. */
    private static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        // Only shown, non-empty TextViews count, so hidden or blank views never shift positions in
        // the list.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        // The walk is depth-first in child order: a view's own text comes before its children's.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return texts;
    }

    /** A later run of a fresh install, its menu tapped, once the drawer shows the categories. */
    private static Phone drawer() throws InterruptedException {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot();
        Wait.until(phone, () -> phone.top() instanceof MainTabsActivity);
        phone.tap("title_bar_left");
        // The categories arrive after the tap, so the wait needs both all four texts and the
        // drawer open before any assertion reads them.
        Wait.until(phone, () -> texts(phone.find("lvLeft")).size() == 4 && ((DrawerLayout) phone.find("drawer_layout")).isDrawerOpen(Gravity.START));
        return phone;
    }

    @Test
    public void theMenuOpensTheCategoriesWhosePickOpensThatCategorysGoods() throws Exception {
        Phone phone = drawer();
        assertEquals(Arrays.asList("上装", "下装", "鞋子", "配饰"), texts(phone.find("lvLeft")));
        assertEquals(Arrays.asList("T恤", "外套"), texts(phone.find("gvRight")));
        // Picking position 1 ("下装") replaces the grid with that category's sub-categories, here
        // only "裤子".
        phone.item("lvLeft", 1);
        assertEquals(Arrays.asList("裤子"), texts(phone.find("gvRight")));

        phone.item("gvRight", 0);
        assertTrue(phone.top() instanceof SearchResultActivity);
        Intent pick = phone.top().getIntent();
        assertEquals("21", pick.getStringExtra("assort_brand_id"));
        assertEquals("下装", pick.getStringExtra(SearchResultActivity.CLASSIFICATION_1_KEY));
        assertEquals("裤子", pick.getStringExtra(SearchResultActivity.CLASSIFICATION_2_KEY));
        // Waiting on one result, then finding another and not finding a T恤 item, shows that the
        // list holds the picked sub-category's goods.
        Wait.until(phone, () -> texts(phone.find("rv_search_result")).contains("儿童牛仔裤"));
        List<String> goods = texts(phone.find("rv_search_result"));
        assertTrue(goods.toString(), goods.contains("休闲运动裤"));
        assertFalse(goods.contains("纯棉短袖T恤"));
    }

    @Test
    public void shoesAndAddOnsCarryTheirFlagsAndBackClosesTheDrawer() throws Exception {
        Phone phone = drawer();
        // Position 2 ("鞋子"), then its first sub-category. Reading "addons" with a default of true
        // and getting false shows the extra is present and false.
        phone.item("lvLeft", 2).item("gvRight", 0);
        Intent shoes = phone.top().getIntent();
        assertEquals("51", shoes.getStringExtra("assort_brand_id"));
        assertTrue(shoes.getBooleanExtra("shoes", false));
        assertFalse(shoes.getBooleanExtra("addons", true));
        // back() leaves the results for the still-open drawer, where position 3 ("配饰") sets the
        // addons flag instead.
        phone.back().item("lvLeft", 3).item("gvRight", 0);
        assertTrue(phone.top().getIntent().getBooleanExtra("addons", false));
        // The first back leaves the results and the second closes the drawer, which the wait then
        // confirms.
        phone.back().back();
        DrawerLayout drawer = (DrawerLayout) phone.find("drawer_layout");
        Wait.until(phone, () -> !drawer.isDrawerOpen(Gravity.START));
    }
}
