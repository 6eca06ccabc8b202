/*
 * Re-runs the search by calling requestGoods() on the activity that owns the member broadcast
 * receiver that created this task.
 */
package com.shop.activity;

class SearchResultMemberRefreshTask implements Runnable {
    final SearchResultActivity.MemberBroadcastReceiver receiver;

    SearchResultMemberRefreshTask(SearchResultActivity.MemberBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.activity.requestGoods();
    }
}
