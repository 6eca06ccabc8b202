package com.aw.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.aw.activity.web.TopicDetailActivity;
import com.aw.device.Phone;
import com.aw.device.Wait;
import com.aw.util.SharedPrefs;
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

    /** A later run of a fresh install (the app's preferences outlive a test: clear them). */
    @Before
    public void laterRun() {
        SharedPrefs.clear2(RuntimeEnvironment.getApplication());
        SharedPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "isSplashed", true);
    }

    private static FashionWearFragment fashion(Phone phone) {
        for (Fragment f : ((MainTabsActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FashionWearFragment) return (FashionWearFragment) f;
        }
        throw new AssertionError("no matching-sets tab");
    }

    /** The matching-sets tab, once its first page is in. */
    private static FashionWearFragment matchingSets(Phone phone) throws Exception {
        Wait.until(phone, () -> phone.top() instanceof MainTabsActivity);
        phone.tap("tabs_guide2");
        Wait.until(phone, () -> fashion(phone).pageIndex == 2);
        return fashion(phone);
    }

    /** Scrolls to the list's end, where the next page is asked for, and lets the page come (the next page number then). */
    private static void toTheEnd(Phone phone, int nextPage) throws Exception {
        RecyclerView list = (RecyclerView) phone.find("rv_fashion");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Wait.until(phone, () -> fashion(phone).pageIndex == nextPage);
    }


    @Test
    public void anEmptyPageEndsThePagingAndARefreshStartsAgainFromPageOne() throws Exception {
        Phone phone = new Phone().boot();
        FashionWearFragment fashion = matchingSets(phone);
        toTheEnd(phone, 3);
        toTheEnd(phone, 4);
        assertEquals(13, fashion.brandGoods.size());
        RecyclerView list = (RecyclerView) phone.find("rv_fashion");
        list.scrollToPosition(0);
        phone.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.pause(1000);
        assertEquals(4, fashion.pageIndex);
        fashion.onRefresh();
        Wait.until(phone, () -> fashion.pageIndex == 2);
        assertEquals(10, fashion.brandGoods.size());
    }
}
