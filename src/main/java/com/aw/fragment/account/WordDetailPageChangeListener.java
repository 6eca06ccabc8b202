/*
 * Updates WordDetailActivity's page indicator when the image pager selects a new page; the scroll
 * callbacks are empty.
 */
package com.aw.fragment.account;

import android.support.v4.view.ViewPager;

class WordDetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final WordDetailActivity activity;

    WordDetailPageChangeListener(WordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the zero-based position to one-based: position 2 of 5 images shows "3/5".
        activity.pageNumView.setText((position + 1) + "/" + activity.showItem.getShowimages()
                                                                            .size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
