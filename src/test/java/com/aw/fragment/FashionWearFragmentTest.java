package com.aw.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.aw.activity.web.TopicDetailActivity;
import com.aw.device.Phone;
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

    @Before
    public void laterRun() {
        SharedPrefs.putBoolean2(RuntimeEnvironment.getApplication(), "isSplashed", true);
    }

    private static FashionWearFragment fashion(Phone phone) {
        for (Fragment f : ((MainTabsActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof FashionWearFragment) return (FashionWearFragment) f;
        }
        throw new AssertionError("no matching-sets tab");
    }

    /** Scrolls to the list's end, where the next page is asked for. */
    private static void toTheEnd(Phone phone) throws Exception {
        RecyclerView list = (RecyclerView) phone.find("rv_fashion");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.pause(1500);
    }

    @Test
    public void theMatchingSetsLoadPageAfterPageAndOpenTheirGoodsAndTopics() throws Exception {
        Phone phone = new Phone().boot().pause(2500);
        phone.tap("tabs_guide2").pause(500);
        FashionWearFragment fashion = fashion(phone);
        assertEquals(10, fashion.brandGoods.size());
        assertEquals("儿童T恤运动裤套装", fashion.brandGoods.get(0).getGoods_name());
        toTheEnd(phone);
        assertEquals(13, fashion.brandGoods.size());

        phone.item("rv_fashion", 1);
        Intent goods = phone.top().getIntent();
        assertTrue(phone.top() instanceof GoodsDetailActivity);
        assertEquals("9100", goods.getStringExtra("goods_id"));
        assertFalse(goods.getBooleanExtra("goods_single", true));
        assertEquals("fashion_wear", goods.getStringExtra("flag"));
        phone.back();
        phone.tap("iv_fashion_2");
        assertTrue(phone.top() instanceof TopicDetailActivity);
        assertTrue(phone.top().getIntent().getStringExtra("url").endsWith("special_id=2"));
        phone.back();
        phone.tap("tv_fashion_show_all");
        assertTrue(phone.top() instanceof AllTopicActivity);
    }

    @Test
    public void anEmptyPageEndsThePagingAndARefreshStartsAgainFromPageOne() throws Exception {
        Phone phone = new Phone().boot().pause(2500);
        phone.tap("tabs_guide2").pause(500);
        FashionWearFragment fashion = fashion(phone);
        toTheEnd(phone);
        toTheEnd(phone);
        toTheEnd(phone);
        assertEquals(13, fashion.brandGoods.size());
        assertEquals(4, fashion.pageIndex);
        fashion.onRefresh();
        phone.pause(1500);
        assertEquals(10, fashion.brandGoods.size());
        assertEquals(2, fashion.pageIndex);
    }
}
