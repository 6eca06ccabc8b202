package com.aw.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the main tabs. The bottom tabs switch the pages, so a swipe doesn't.
 */
public class MainTabsViewPager extends NotSlideViewPager {

    public MainTabsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tabs of the activity drive the pager; it needs nothing from the activity. */
    public void setActivity(Activity activity) {
    }
}
