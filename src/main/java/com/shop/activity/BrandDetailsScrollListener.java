/*
 * Watches scrolling of the brand details goods list and shows or hides the activity's back-to-top
 * button by the first visible position. Scroll state changes only reach the base class.
 */
package com.shop.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class BrandDetailsScrollListener extends RecyclerView.OnScrollListener {
    final BrandDetailsActivity activity;

    BrandDetailsScrollListener(BrandDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    /**
     * The back-to-top button is hidden while findFirstVisibleItemPosition() is under 16 and shown from 16 on.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager; any
        // other layout manager throws ClassCastException. RecyclerView also calls onScrolled with
        // dx and dy of 0 after a layout, so visibility is refreshed without user scrolling.
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() < 16) {
            activity.backTopButton.setVisibility(View.GONE);
        } else {
            activity.backTopButton.setVisibility(View.VISIBLE);
        }
    }
}
