/*
 * Three checks run without booting the app. The first is AnimRFRecyclerView's load-more callback,
 * the second is CycleViewPager advancing under CycleTimerTask, and the third is XmlListParser on
 * the province asset. The views live in a bare Activity and are driven by explicit layout calls
 * and main-looper idling.
 */
package com.aw.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aw.model.ProvinceModel;
import com.aw.util.XmlListParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void theListAsksForMoreAtItsEndAndNotBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnimRFRecyclerView list = new AnimRFRecyclerView(activity);
        // A fixed 480x800 area with 100-pixel rows shows eight of the 30 rows at a time.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A one-element array lets the lambda count calls.
        final int[] asked = new int[1];
        list.setLoadDataListener(() -> asked[0]++);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(480, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 30;
            }
        });
        // Layout runs again after each scroll and idle, so the list's visible positions are
        // current before the count is read.
        list.layout(0, 0, 480, 800);
        list.scrollToPosition(10);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.layout(0, 0, 480, 800);
        // At position 10 the list is mid-way, so no request is made.
        assertEquals(0, asked[0]);
        list.scrollToPosition(29);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.layout(0, 0, 480, 800);
        // Scrolling to position 29, the last of 30, asks for more exactly once.
        assertEquals(1, asked[0]);
    }

    @Test
    public void theBannerPagesThroughItsItemsAndWraps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CycleViewPager pager = new CycleViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 3;
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                View page = new FrameLayout(container.getContext());
                container.addView(page);
                return page;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Starting at item 0 of 3, each task run plus idle moves one page: 1, 2, then wraps to 0,
        // then 1.
        int[] seen = new int[4];
        for (int i = 0; i < 4; i++) {
            // run() is called directly, without a timer, so each step happens exactly when the
            // loop says.
            new CycleTimerTask(pager).run();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            seen[i] = pager.getCurrentItem();
        }
        assertEquals("[1, 2, 0, 1]", java.util.Arrays.toString(seen));
    }

    @Test
    public void provincesCitiesAndDistrictsComeFromTheAsset() throws Exception {
        List<ProvinceModel> provinces = new XmlListParser().parseXml(RuntimeEnvironment.getApplication().getAssets().open("province_data.xml"));
        // The test needs more than one province. Its reads of get(0) throw if the first province
        // has no cities or its first city has no districts.
        assertTrue(provinces.size() > 1);
        ProvinceModel first = provinces.get(0);
        assertTrue(first.getName().length() > 0);
        assertTrue(first.getCityList().get(0).getDistrictList().get(0).getName().length() > 0);
    }
}
