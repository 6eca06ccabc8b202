package com.shop.activity;

import com.aw.util.ToastUtil;

/**
 * Runs 2000 ms after load-more. It calls loadMoreComplete() and shows a toast.
 */
class BrandListLoadDoneTask implements Runnable {
    final BrandListInitialLoadMoreListener parent;

    BrandListLoadDoneTask(BrandListInitialLoadMoreListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.recyclerView.loadMoreComplete();
        ToastUtil.showToast("加载完成");
    }
}
