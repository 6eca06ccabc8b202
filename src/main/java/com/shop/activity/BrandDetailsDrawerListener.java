/*
 * Tracks whether the brand details filter drawer is fully open by setting activity.filterShowing
 * on open and clearing it on close; slide and state callbacks only pass through to the base
 * listener.
 */
package com.shop.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class BrandDetailsDrawerListener extends DrawerLayout.SimpleDrawerListener {
    final BrandDetailsActivity activity;

    BrandDetailsDrawerListener(BrandDetailsActivity activity) {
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
        activity.filterShowing = true;
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.filterShowing = false;
        super.onDrawerClosed(drawerView);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        super.onDrawerStateChanged(newState);
    }
}
