/*
 * Handles taps on category shape items by showing a toast with the tapped index; nothing else
 * changes.
 */
package com.aw.fragment;

import android.view.View;

import com.app.adapter.CategoryShapeAdapter;
import com.aw.util.ToastUtil;

class CategoryShapeClickListener implements CategoryShapeAdapter.OnCategoryClickListener {
    final CategoryFragment owner;
    CategoryShapeClickListener(CategoryFragment categoryFragment) {
        owner = categoryFragment;
    }
    public void onItemClick(View view, int i) {
        ToastUtil.showToast("点击：" + i);
    }
}
