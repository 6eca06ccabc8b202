/*
 * ViewPager listener for MainTabsActivity that only logs the selected position. Scroll and
 * scroll-state events are ignored, and no tab state is changed here.
 */
package com.shop.activity;

import android.support.v4.view.ViewPager;

import com.lidroid.xutils.util.LogUtils;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainTabsActivity activity;

    PagerPageChangeListener(MainTabsActivity mainTabsActivity) {
        activity = mainTabsActivity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.i("wq 0630 PagerView onPageSelected position:" + position);
    }
}
