/*
 * Scroll listener for SearchResultActivity that shows the back-to-top button only once the list is
 * scrolled far enough; state changes just defer to the base class.
 */
package com.shop.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SearchResultScrollListener extends RecyclerView.OnScrollListener {

    final SearchResultActivity activity;

    SearchResultScrollListener(SearchResultActivity searchResultActivity) {
        activity = searchResultActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView arg0, int arg1) {
        super.onScrollStateChanged(arg0, arg1);

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast requires the list to use a LinearLayoutManager or a subclass of it.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        // The button stays hidden while the first visible position is below 16: at 15 it is gone,
        // at 16 it shows. An empty list yields NO_POSITION (-1), which also hides it.
        if (firstVisibleItemPosition < 16) {
            activity.backTopButton.setVisibility(View.GONE);
        } else {
            activity.backTopButton.setVisibility(View.VISIBLE);
        }
    }
}
