/*
 * Opens the baby-care guide from the main tabs and checks its two categories. The second category
 * opens CareBabyCatagoryFlatActivity with the tabs "穿衣" and "早教". The first tab lists one article,
 * and tapping it opens MagzineDetailActivity. Each step pauses for the server's data before
 * counting rows.
 */
package com.shop.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aw.R;
import com.aw.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.aw.fragment.account.WordDetailActivityTest.mainTabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CareBabyCatagoryActivityTest {

    @Test
    public void theGuideListsCategoriesACategoryItsTopicsTabsWithArticlesAndAnArticleOpens() throws Exception {
        Phone phone = mainTabs().open(CareBabyCatagoryActivity.class.getName()).pause(1000);
        RecyclerView categories = (RecyclerView) phone.find("rv_care_baby_list");
        assertEquals(2, categories.getAdapter().getItemCount());
        // getChildAt(1) is the second laid-out row, so both rows must be on screen.
        assertEquals("幼儿", ((TextView) categories.getChildAt(1).findViewById(R.id.tv_care_babay_catagory_title)).getText().toString());

        phone.item("rv_care_baby_list", 1);
        phone.pause(1000);
        assertTrue(phone.top() instanceof CareBabyCatagoryFlatActivity);
        TabLayout tabs = (TabLayout) phone.find("tl_care_baby_flat");
        assertEquals(2, tabs.getTabCount());
        assertEquals("穿衣", tabs.getTabAt(0).getText().toString());
        assertEquals("早教", tabs.getTabAt(1).getText().toString());
        // The topic's article list is made in code, without an id: the first list on the screen.
        RecyclerView articles = (RecyclerView) phone.find("RecyclerView");
        assertEquals(1, articles.getAdapter().getItemCount());
        assertEquals("按身高选尺码", ((TextView) articles.getChildAt(0).findViewById(R.id.tv_care_baby_title)).getText().toString());

        // The same "RecyclerView" name picks the list here, and position 0 is the only article.
        phone.item("RecyclerView", 0);
        assertTrue(phone.top() instanceof MagzineDetailActivity);
    }
}
