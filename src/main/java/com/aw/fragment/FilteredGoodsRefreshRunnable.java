/*
 * Ends the filtered goods pull-to-refresh by showing a completion toast and completing the
 * fragment's ptrLayout through the posting handler.
 */
package com.aw.fragment;

import com.aw.util.ToastUtil;

class FilteredGoodsRefreshRunnable implements Runnable {
    final FilteredGoodsRefreshHandler owner;

    FilteredGoodsRefreshRunnable(FilteredGoodsRefreshHandler filteredGoodsRefreshHandler) {
        owner = filteredGoodsRefreshHandler;
    }

    @Override
    public void run() {
        ToastUtil.showToast("刷新完成");
        owner.owner.ptrLayout.refreshComplete();

    }
}
