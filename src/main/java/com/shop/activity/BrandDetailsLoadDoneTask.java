package com.shop.activity;

import com.aw.util.ToastUtil;

/**
 * Runs 2000 ms after load-more. It calls the recycler's loadMoreComplete() and then shows a toast.
 */
class BrandDetailsLoadDoneTask implements Runnable {
    final BrandDetailsRefreshListener parent;

    BrandDetailsLoadDoneTask(BrandDetailsRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.recyclerView.loadMoreComplete();
        ToastUtil.showToast("加载完成");
    }
}
