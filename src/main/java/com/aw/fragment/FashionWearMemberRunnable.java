/*
 * Run for the fashion wear member broadcast receiver; resets paging to page 1 and reloads the list
 * as a refresh.
 */
package com.aw.fragment;

class FashionWearMemberRunnable implements Runnable {
    final FashionWearFragment.MemberBroadcastReceiver owner;
    FashionWearMemberRunnable(FashionWearFragment.MemberBroadcastReceiver memberBroadcastReceiver) {
        owner = memberBroadcastReceiver;
    }
    @Override
    public void run() {
        owner.fragment.pageIndex = 1;
        owner.fragment.loadData(true);
    }
}
