/*
 * From the main tabs' second tab, "show all" opens AllTopicActivity with the server's three
 * topics. The test checks the back-to-top button and that a topic opens TopicDetailActivity on its
 * special page. Fixed pauses give loading and scrolling time to finish before each read.
 */
package com.shop.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aw.activity.web.TopicDetailActivity;
import com.aw.constants.ApiUrls;
import com.aw.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.aw.fragment.account.WordDetailActivityTest.mainTabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllTopicActivityTest {

    @Test
    public void showAllOnTheFashionTabListsTheServersTopicsAndATopicOpensItsPage() throws Exception {
        Phone phone = mainTabs();
        phone.tap("tabs_guide2").pause(1000).tap("tv_fashion_show_all").pause(1000);
        assertTrue(phone.top() instanceof AllTopicActivity);
        RecyclerView list = (RecyclerView) phone.find("lv_all_topic");
        assertEquals(3, list.getAdapter().getItemCount());

        // Scrolled down, the back-to-top button shows; it takes the list back to the first topic.
        list.smoothScrollToPosition(2);
        // The pause lets the smooth scroll finish before the button's visibility is read.
        phone.pause(1000);
        assertEquals(View.VISIBLE, phone.find("iv_top").getVisibility());
        phone.tap("iv_top");
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // Position 1 is the second topic, whose title is "会员专享" and whose page has special_id=2.
        phone.item("lv_all_topic", 1);
        assertTrue(phone.top() instanceof TopicDetailActivity);
        assertEquals("会员专享", ((TextView) phone.find("title_bar_title")).getText().toString());
        // The expected URL is built from ApiUrls.BASE_URL, so it follows any change to it.
        assertEquals(ApiUrls.BASE_URL + "/wxshop/special.php?special_id=2",
                shadowOf((WebView) phone.find("wv_topic_detail")).getLastLoadedUrl());
    }
}
