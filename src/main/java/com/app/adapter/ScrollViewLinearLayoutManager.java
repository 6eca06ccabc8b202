package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for a list that sits in a ScrollView. Its auto-measure (on by default in
 * this support library) lays out every row when the ScrollView leaves the height open, so the
 * list takes its full height and the ScrollView scrolls it.
 */
public class ScrollViewLinearLayoutManager extends LinearLayoutManager {

    public ScrollViewLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
