/*
 * Ends the community pull-to-refresh: shows a completion toast and tells the refresh frame to
 * stop, reached through the posting handler.
 */
package com.aw.fragment;

import com.aw.util.ToastUtil;

class CommunityRefreshCompleteRunnable implements Runnable {
    final CommunityRefreshHandler owner;
    CommunityRefreshCompleteRunnable(CommunityRefreshHandler communityRefreshHandler) {
        owner = communityRefreshHandler;
    }
        public void run() {
            ToastUtil.showToast("刷新完成");
            owner.owner.refreshFrame.refreshComplete();
        }
    }
