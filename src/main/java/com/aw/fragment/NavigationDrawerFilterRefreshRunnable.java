/*
 * Refreshes the filter drawer: it first calls updateMoreVisibility on the fragment, then refreshes
 * the age, brand and material flow layouts in that order.
 */
package com.aw.fragment;

class NavigationDrawerFilterRefreshRunnable implements Runnable {
    final NavigationDrawerFilterFragment fragment;

    NavigationDrawerFilterRefreshRunnable(NavigationDrawerFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateMoreVisibility();
        fragment.ageFlowLayout.refresh();
        fragment.brandFlowLayout.refresh();
        fragment.materialFlowLayout.refresh();
    }
}
