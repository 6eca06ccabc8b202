/*
 * Gives a SwipeRefreshLayout the shared spinner colours, rose red then golden, so every refresh
 * looks alike.
 */
package com.aw.view.refresh;

import android.support.v4.widget.SwipeRefreshLayout;

import com.aw.R;

/**
 * 统一下拉刷新的样式
 */
public class SwipeRefreshStyler {

    public static void apply(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(R.color.awu_unify_rose_red_color, R.color.awu_unify_golden_color);
    }
}
