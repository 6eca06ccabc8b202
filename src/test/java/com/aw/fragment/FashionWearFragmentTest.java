/*
 * Robolectric tests for the matching-sets tab of the main tabs screen, driven through a Phone.
 * Each test boots, taps the second tab guide and waits until the fragment's pageIndex reaches 2,
 * which is how it knows the first page is in. Paging is driven by scrolling rv_fashion to its last
 * item and waiting for pageIndex to step up by one. A pull on ptr_fashion_frame is expected to
 * reset both the page counter and the goods list.
 */
package com.aw.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.aw.activity.web.TopicDetailActivity;
import com.aw.device.Phone;
import com.aw.device.Wait;
import com.aw.util.SharedPrefs;
import com.google.gson.JsonArray;
import com.shop.activity.AllTopicActivity;
import com.shop.activity.GoodsDetailActivity;
import com.shop.activity.MainTabsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FashionWearFragmentTest {

    /** A later run of a fresh install. */
    @Before
    public void laterRun() {
        // Runs before each test boots its Phone, so the flag is already in the app's prefs when
        // the app starts.
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
    }

    /**
     * Looks the fragment up again on every call, so the Wait.until lambdas always see the attached
     * instance; the cast fails if the top activity is not MainTabsActivity, and an AssertionError
     * is thrown when no FashionWearFragment is attached.
     */
    private static FashionWearFragment fashion(Phone phone) {
        for (Fragment f : ((MainTabsActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FashionWearFragment) return (FashionWearFragment) f;
        }
        throw new AssertionError("no matching-sets tab");
    }

    /** The matching-sets tab, once its first page is in. */
    private static FashionWearFragment matchingSets(Phone phone) throws Exception {
        // The tab is tapped only once the main tabs are on top, because fashion() casts
        // phone.top() to MainTabsActivity.
        Wait.until(phone, () -> phone.top() instanceof MainTabsActivity);
        phone.tap("tabs_guide2");
        // pageIndex holds the number of the next page to ask for, so 2 means page one has arrived.
        Wait.until(phone, () -> fashion(phone).pageIndex == 2);
        return fashion(phone);
    }

    /** Scrolls to the list's end, where the next page is asked for, and lets the page come (the next page number then). */
    private static void toTheEnd(Phone phone, int nextPage) throws Exception {
        RecyclerView list = (RecyclerView) phone.find("rv_fashion");
        // Scrolling to the last adapter position is what makes the fragment ask for the next page;
        // the wait below then expects pageIndex to move from nextPage - 1 to nextPage.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Wait.until(phone, () -> fashion(phone).pageIndex == nextPage);
    }

    @Test
    public void theMatchingSetsLoadPageAfterPageAndOpenTheirGoodsAndTopics() throws Exception {
        Phone phone = new Phone().boot();
        FashionWearFragment fashion = matchingSets(phone);
        // Page one carries 10 goods, and after page two the list holds 13, so page two adds 3.
        assertEquals(10, fashion.brandGoods.size());
        assertEquals("儿童T恤运动裤套装", fashion.brandGoods.get(0).getGoods_name());
        toTheEnd(phone, 3);
        assertEquals(13, fashion.brandGoods.size());

        // Row 1 must open GoodsDetailActivity with goods_id 9100, goods_single false and flag
        // fashion_wear; the extras are read from the intent of the activity now on top.
        phone.item("rv_fashion", 1);
        Intent goods = phone.top().getIntent();
        assertTrue(phone.top() instanceof GoodsDetailActivity);
        assertEquals("9100", goods.getStringExtra("goods_id"));
        assertFalse(goods.getBooleanExtra("goods_single", true));
        assertEquals("fashion_wear", goods.getStringExtra("flag"));
        phone.back();
        ((RecyclerView) phone.find("rv_fashion")).scrollToPosition(0);
        // Lets the scroll back to the top finish, so the topic image iv_fashion_2 is laid out
        // before it is tapped.
        phone.settle();
        phone.tap("iv_fashion_2");
        assertTrue(phone.top() instanceof TopicDetailActivity);
        assertTrue(phone.top().getIntent().getStringExtra("url").endsWith("special_id=2"));
        phone.back();
        phone.tap("tv_fashion_show_all");
        assertTrue(phone.top() instanceof AllTopicActivity);
    }

    @Test
    public void anEmptyPageEndsThePagingAndARefreshStartsAgainFromPageOne() throws Exception {
        Phone phone = new Phone().boot();
        FashionWearFragment fashion = matchingSets(phone);
        // Page 3 comes back empty: pageIndex still moves to 4, but the goods count stays at 13.
        toTheEnd(phone, 3);
        toTheEnd(phone, 4);
        assertEquals(13, fashion.brandGoods.size());
        RecyclerView list = (RecyclerView) phone.find("rv_fashion");
        list.scrollToPosition(0);
        phone.settle();
        // A second scroll to the end after the empty page must not ask again; the one-second pause
        // gives any request time, and pageIndex is then checked to still be 4.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.pause(1000);
        assertEquals(4, fashion.pageIndex);
        // The pull resets paging: pageIndex goes back to 2, and the list holds only page one's 10
        // goods.
        phone.pull("ptr_fashion_frame");
        Wait.until(phone, () -> fashion.pageIndex == 2);
        assertEquals(10, fashion.brandGoods.size());

        // A refresh with fewer than two topics leaves the shown list as it was.
        JsonArray topics = Phone.server().shop().catalogue.getAsJsonArray("topics");
        while (topics.size() > 1) topics.remove(1);
        // There is no state change to wait on here, so a fixed pause gives the refresh time to
        // finish before the count is checked.
        phone.pull("ptr_fashion_frame");
        phone.pause(1000);
        assertEquals(10, fashion.brandGoods.size());
    }
}
