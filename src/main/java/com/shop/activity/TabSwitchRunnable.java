/*
 * Runnable posted from the MainTabsActivity login state receiver. It moves to page 3 without
 * animation, checks guide5Button and sets currentTab to 3, keeping pager, tab group and index in
 * step.
 */
package com.shop.activity;

class TabSwitchRunnable implements Runnable {

    final MainTabsActivity.LoginStateReceiver holder;

    TabSwitchRunnable(MainTabsActivity.LoginStateReceiver receiver) {
        holder = receiver;
    }

    @Override
    public void run() {
        holder.activity.mainViewPager.setCurrentItem(3, false);
        holder.activity.tabsGroup
                .check(holder.activity.guide5Button.getId());
        holder.activity.currentTab = 3;
    }
}
