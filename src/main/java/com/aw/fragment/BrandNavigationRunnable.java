/*
 * Finishes setting up the brand navigation filter views. When searchFlagTwo is false, it refreshes
 * the has-more indicators, decides which of the size and tall sections stays visible, and
 * broadcasts that the filter menu is prepared. The brand group's click listeners are attached in
 * every case.
 */
package com.aw.fragment;

import android.content.Intent;
import android.view.View;

class BrandNavigationRunnable implements Runnable {

    final BrandDetailNavigationFragment fragment;

    BrandNavigationRunnable(BrandDetailNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if (!fragment.searchFlagTwo) {
            fragment.refreshHasMoreVisibility();
            // If searchFlagThree is set, both sections are hidden. Otherwise, if searchFlagOne is
            // set, only size ends up visible. If neither flag is set, only tall ends up visible.
            if (fragment.searchFlagThree) {
                fragment.sizeLayout.setVisibility(View.GONE);
                fragment.tallLayout.setVisibility(View.GONE);
            } else if (fragment.searchFlagOne) {
                fragment.sizeLayout.setVisibility(View.GONE);
                fragment.tallLayout.setVisibility(View.GONE);
                fragment.sizeLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.sizeLayout.setVisibility(View.GONE);
                fragment.tallLayout.setVisibility(View.GONE);
                fragment.tallLayout.setVisibility(View.VISIBLE);
            }
            Intent intent = new Intent("com.aw.broadcast.prepared_filter_menu");
            fragment.hostActivity.sendBroadcast(intent);
        }
        fragment.brandGroup.setClickListeners();
    }
}
