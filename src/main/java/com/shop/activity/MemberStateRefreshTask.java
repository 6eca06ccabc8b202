/*
 * Delayed reload used when the logged-in account changes: it reaches BrandListActivity through its
 * member broadcast receiver and calls loadFirstPage.
 */
package com.shop.activity;

/**
 * 更改账号时重新加载第一页数据的延时任务
 *
 */
class MemberStateRefreshTask implements Runnable {
    //外部Ref
    final BrandListActivity.MemberBroadcastReceiver receiver;

    MemberStateRefreshTask(BrandListActivity.MemberBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * 切换登陆账号时，重新加载第一页数据
     */
    @Override
    public void run() {
        // 重新加载第一页数据
        receiver.activity.loadFirstPage();
    }
}
