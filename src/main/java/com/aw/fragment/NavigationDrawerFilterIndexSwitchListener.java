/*
 * Makes ageFlowLayout in NavigationDrawerFilterFragment follow the switch state, expanding it when
 * checked and collapsing it when unchecked.
 */
package com.aw.fragment;

import android.widget.CompoundButton;

class NavigationDrawerFilterIndexSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NavigationDrawerFilterFragment fragment;

    NavigationDrawerFilterIndexSwitchListener(NavigationDrawerFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            fragment.ageFlowLayout.expand();
        else
            fragment.ageFlowLayout.collapse();
    }
}
