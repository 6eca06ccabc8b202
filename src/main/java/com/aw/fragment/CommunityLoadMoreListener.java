/*
 * When the list asks for more, schedules the append step on the fragment's handler two seconds
 * later.
 */
package com.aw.fragment;

import com.aw.view.AnimRFRecyclerView;

//自定义加载更多
class CommunityLoadMoreListener implements AnimRFRecyclerView.OnLoadMoreListener {
    final CommunityFragment owner;
    CommunityLoadMoreListener(CommunityFragment communityFragment) {
        owner = communityFragment;
    }
    public void onLoadMore() {
        owner.handler.postDelayed(new CommunityLoadMoreRunnable(this), 2000);
    }
}
