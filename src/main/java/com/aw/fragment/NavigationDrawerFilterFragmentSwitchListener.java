/*
 * Makes brandFlowLayout in NavigationDrawerFilterFragment follow the switch state: checking the
 * switch expands the layout and unchecking it collapses the layout.
 */
package com.aw.fragment;

import android.widget.CompoundButton;

class NavigationDrawerFilterFragmentSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NavigationDrawerFilterFragment fragment;

    NavigationDrawerFilterFragmentSwitchListener(NavigationDrawerFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            fragment.brandFlowLayout.expand();
        else
            fragment.brandFlowLayout.collapse();
    }
}
