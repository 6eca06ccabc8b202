/*
 * Runnable posted by LoadMoreListener. It ends the load-more state of the activity's list and
 * shows a completion toast, without loading any data itself.
 */
package com.shop.activity;

import com.aw.util.ToastUtil;

class DelayedLoadRunnable implements Runnable {

    final LoadMoreListener owner;

    DelayedLoadRunnable(LoadMoreListener loadMoreListener) {
        owner = loadMoreListener;
    }

    @Override
    public void run() {
        owner.activity.goodsList.loadMoreComplete();
        ToastUtil.showToast("加载完成");
    }
}
