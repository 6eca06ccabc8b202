/*
 * Hosts the feed fragment in a bare FragmentActivity, since no app screen shows it. The test
 * checks that the feed fills two banners from the server and that its title-bar button starts the
 * publishing screen. mainTabs runs first to start the app, and the pause then lets the feed's
 * reply arrive.
 */
package com.aw.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.aw.R;
import com.aw.device.Phone;
import com.aw.fragment.account.CommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.aw.fragment.account.WordDetailActivityTest.mainTabs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The feed is in the build, but nothing in the app shows it: here a bare activity holds it. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    @Test
    public void theFeedGetsItsBannersFromTheServerAndItsCameraOpensPublishing() throws Exception {
        Phone phone = mainTabs();
        // commitNow attaches the fragment synchronously, so its view exists before the pause.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityFragment feed = new CommunityFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        phone.pause(1000);
        assertEquals("萌娃衣橱", ((TextView) feed.getView().findViewById(R.id.title_bar_title)).getText().toString());
        // The private banner list and the pager's adapter are read by reflection, and both must
        // hold two banners.
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(feed, "bannerList")).size());
        assertEquals(2, ((ViewPager) ReflectionHelpers.getField(feed, "bannerPager")).getAdapter().getCount());

        feed.getView().findViewById(R.id.title_bar_right).performClick();
        // getNextStartedActivity reads the intent the host started without running that screen.
        assertEquals(CommentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
