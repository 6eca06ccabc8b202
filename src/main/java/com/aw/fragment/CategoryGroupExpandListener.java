/*
 * On expand, resizes the category list to fit its children, and for the second group scrolls the
 * surrounding view to the bottom.
 */
package com.aw.fragment;

import android.widget.ExpandableListView;

import com.aw.util.ListViewUtil;

class CategoryGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CategoryFragment owner;
    CategoryGroupExpandListener(CategoryFragment categoryFragment) {
        owner = categoryFragment;
    }
    public void onGroupExpand(int groupPosition) {
        ListViewUtil.setListViewHeightBasedOnChildren(owner.clothsListView);
        //第二组展开滑动到底部
        if (groupPosition == 1) {
            // Posting defers the scroll until after the height change is laid out.
            owner.scrollView.post(new CategoryScrollTopRunnable(this));
        }
    }
}
