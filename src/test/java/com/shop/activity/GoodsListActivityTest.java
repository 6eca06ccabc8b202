/*
 * Opens the goods list screen directly and checks its age tabs, its first goods, that goods'
 * detail and the search icon. The server does not know the first goods' id, so its detail ends in
 * the unknown-goods alert. button1 closes that alert before the title bar's right icon is tapped.
 */
package com.shop.activity;

import android.support.design.widget.TabLayout;

import com.aw.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.shop.activity.GoodsSteps.awaitAlertTitle;
import static com.shop.activity.GoodsSteps.home;
import static com.shop.activity.GoodsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @Test
    public void openedItShowsTheAgeTabsWithTheCodesSampleGoodsWhoseDetailHasNoGoodsAndItsSearchIcon() throws Exception {
        Phone phone = home();
        phone.open("com.shop.activity.GoodsListActivity");
        assertEquals("商品列表", text(phone, "title_bar_title"));
        TabLayout ages = (TabLayout) phone.find("tl_goods_list");
        // There are six tabs, with the age range 0-3岁 at index 1.
        assertEquals(6, ages.getTabCount());
        assertEquals("0-3岁", ages.getTabAt(1).getText().toString());
        assertEquals("标题 0", text(phone, "tv_goods_list_title"));

        phone.item("rv_filtered_goods", 0);
        assertTrue(phone.top() instanceof GoodsDetailActivity);
        assertEquals("您查看的商品出问题了\n请浏览其他商品吧~", awaitAlertTitle(phone));
        phone.tap("button1");
        phone.tap("title_bar_right");
        assertTrue(phone.top() instanceof SearchActivity);
    }
}
