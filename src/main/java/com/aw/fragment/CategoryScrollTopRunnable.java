/*
 * Scrolls the category fragment's scroll view to the bottom, reaching it through the expand
 * listener that posted this runnable.
 */
package com.aw.fragment;

import android.widget.ScrollView;

class CategoryScrollTopRunnable implements Runnable {
    final CategoryGroupExpandListener owner;
    CategoryScrollTopRunnable(CategoryGroupExpandListener categoryGroupExpandListener) {
        owner = categoryGroupExpandListener;
    }
    public void run() {
        //设置ScrollView滚动到底部
        owner.owner.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
