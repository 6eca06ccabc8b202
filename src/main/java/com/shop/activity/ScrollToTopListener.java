/*
 * Click listener for SearchResultActivity that jumps the result list to its first item without
 * smooth scrolling.
 */
package com.shop.activity;

import android.view.View;

// 返回顶部
class ScrollToTopListener implements View.OnClickListener {

    final SearchResultActivity activity;

    ScrollToTopListener(SearchResultActivity searchResultActivity) {
        activity = searchResultActivity;
    }

    @Override
    public void onClick(View v) {
        // A list with no child views is left alone.
        if (activity.recyclerView.getChildCount() > 0) {
            activity.recyclerView.scrollToPosition(0);
        }
    }
}
