/*
 * Returns MainTabsActivity to tab 0. It jumps the pager without animation, checks guide1Button in
 * the tab group and sets currentTab, keeping all three in step.
 */
package com.shop.activity;

class ResetTabRunnable implements Runnable {

    final ResetTabReceiver receiver;

    ResetTabRunnable(ResetTabReceiver resetTabReceiver) {
        receiver = resetTabReceiver;
    }

    @Override
    public void run() {
        receiver.activity.mainViewPager.setCurrentItem(0, false);
        receiver.activity.tabsGroup
                .check(receiver.activity.guide1Button.getId());
        receiver.activity.currentTab = 0;
    }
}
