/*
 * Handles child taps in the category list by showing a toast with the group and child positions.
 */
package com.aw.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.aw.util.ToastUtil;

class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {
    final CategoryFragment owner;
    CategoryChildClickListener(CategoryFragment categoryFragment) {
        owner = categoryFragment;
    }
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        ToastUtil.showToast("点击第" + groupPosition + "中的" + childPosition);
        // Returning false leaves the click unconsumed, so the list's default child handling still
        // runs.
        return false;
    }
}
