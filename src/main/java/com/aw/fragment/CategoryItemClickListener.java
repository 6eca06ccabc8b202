/*
 * Item click listener for the category fragment whose handler does nothing, so taps on the
 * attached list have no effect.
 */
package com.aw.fragment;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment owner;
    CategoryItemClickListener(CategoryFragment categoryFragment) {
        owner = categoryFragment;
    }
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
    }
}
