/*
 * Appends four generated entries to the community show list, then ends the load-more state and
 * shows a toast.
 */
package com.aw.fragment;

import com.aw.bean.BabyMainBean;
import com.aw.util.ToastUtil;

class CommunityLoadMoreRunnable implements Runnable {
    final CommunityLoadMoreListener owner;
    CommunityLoadMoreRunnable(CommunityLoadMoreListener communityLoadMoreListener) {
        owner = communityLoadMoreListener;
    }
        public void run() {
            BabyMainBean.Result.ShowList showList;
            // Entries are titled 测试 0 to 测试 3, each with likes 6 and comments 10.
            for (int i = 0; i < 4; i++) {
                 showList = new BabyMainBean.Result.ShowList();
                showList.setShowtitle("测试 " + i);
                showList.setCountlikes("6");
                showList.setCountcomments("10");
                owner.owner.showList.add(showList);
            }
            owner.owner.communityList.loadMoreComplete();
            ToastUtil.showToast("加载完成");
        }
    }
