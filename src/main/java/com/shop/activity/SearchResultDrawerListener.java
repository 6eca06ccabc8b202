/*
 * Keeps activity.drawerOpened in step with the search results filter drawer, setting it on full
 * open and clearing it on close; slide and state changes only reach the base listener.
 */
package com.shop.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class SearchResultDrawerListener extends DrawerLayout.SimpleDrawerListener {
    final SearchResultActivity activity;

    SearchResultDrawerListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // A partial slide that springs back calls neither open nor close, so the flag keeps its
        // previous value.
        activity.drawerOpened = true;
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.drawerOpened = false;
        super.onDrawerClosed(drawerView);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        super.onDrawerStateChanged(newState);
    }
}
