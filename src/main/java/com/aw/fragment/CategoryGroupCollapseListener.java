/*
 * On collapse, recomputes the category list's height from its children so the enclosing scroll
 * view shrinks to the remaining rows.
 */
package com.aw.fragment;

import android.widget.ExpandableListView;

import com.aw.util.ListViewUtil;

class CategoryGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final CategoryFragment owner;
    CategoryGroupCollapseListener(CategoryFragment categoryFragment) {
        owner = categoryFragment;
    }
    public void onGroupCollapse(int groupPosition) {
        ListViewUtil.setListViewHeightBasedOnChildren(owner.clothsListView);
    }
}
