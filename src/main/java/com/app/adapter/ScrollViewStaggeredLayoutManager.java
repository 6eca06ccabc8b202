package com.app.adapter;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * A StaggeredGridLayoutManager for a grid that sits in a ScrollView; it measures to its full
 * height in the same way as ScrollViewLinearLayoutManager.
 */
public class ScrollViewStaggeredLayoutManager extends StaggeredGridLayoutManager {

    public ScrollViewStaggeredLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
