/*
 * Opens the words screen from the main tabs without a login and checks its title, its two tabs
 * with five posts in each list, that tapping a joined post keeps this screen on top, and that the
 * title bar's back returns to the main tabs.
 */
package com.aw.fragment.account;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aw.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.aw.fragment.account.WordDetailActivityTest.mainTabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WordsActivityTest {

    @Test
    public void myWordsShowsMyPostsAndThePostsIJoinedOnTwoTabsAndItsBackCloses() throws Exception {
        Phone phone = mainTabs();
        phone.open(WordsActivity.class.getName());
        assertTrue(phone.top() instanceof WordsActivity);
        assertEquals("我的留言", ((TextView) phone.find("title_bar_title")).getText().toString());
        // The tab titles are found in the screen dump, quoted as the dump shows them.
        assertTrue(phone.screen().contains("\"我发表的\"") && phone.screen().contains("\"我参与的\""));
        assertEquals(5, ((RecyclerView) phone.find("rv_mypost")).getAdapter().getItemCount());
        // Moving the pager to page 1 shows the joined tab and its list.
        phone.item("pager", 1);
        assertEquals(5, ((RecyclerView) phone.find("rv_myadd")).getAdapter().getItemCount());
        phone.item("rv_myadd", 0);
        assertTrue(phone.top() instanceof WordsActivity);
        phone.tap("title_bar_left");
        assertTrue(phone.top() instanceof com.shop.activity.MainTabsActivity);
    }
}
