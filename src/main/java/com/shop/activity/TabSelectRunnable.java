/*
 * Runnable for MainTabsActivity that jumps the pager to the stored index without animation and
 * then calls syncTabSelection once the page has changed.
 */
package com.shop.activity;

class TabSelectRunnable implements Runnable {

    final MainTabsActivity activity;
    final int index;

    TabSelectRunnable(MainTabsActivity mainTabsActivity, int index) {
        activity = mainTabsActivity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.mainViewPager.setCurrentItem(index, false);
        activity.syncTabSelection();
    }
}
