/*
 * Shows or hides AllTopicActivity's back-to-top button each time the list comes to rest, depending
 * on whether the first item is fully in view; the scroll deltas themselves are ignored.
 */
package com.shop.activity;

import android.support.v7.widget.RecyclerView;

class AllTopicScrollListener extends RecyclerView.OnScrollListener {
    final AllTopicActivity activity;

    AllTopicScrollListener(AllTopicActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 当UI闲置时，根据布局管理器状态显示或隐藏快速回到顶部按钮
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, so
            // that case counts as not at the top.
            boolean firstItemVisible = activity.mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            activity.setTopButtonHidden(firstItemVisible);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }
}
