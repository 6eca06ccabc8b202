/*
 * Keeps a "current/total" page counter in step as the user swipes through the detail fragment's
 * image pager.
 */
package com.aw.fragment.account;

import android.support.v4.view.ViewPager;

class PageCounterListener implements ViewPager.OnPageChangeListener {

    final WordDetailFragment fragment;

    PageCounterListener(WordDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // 当前第几页
        // 获取最大页
        fragment.pageNumView.setText(((position + 1) + "/" + (fragment.showItem.getShowimages().size())));
    }

    /**
     * Only page selection changes the counter; scroll progress needs no handling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
