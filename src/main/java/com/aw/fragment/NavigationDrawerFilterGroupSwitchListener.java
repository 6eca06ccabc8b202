/*
 * Makes the price radio layout in NavigationDrawerFilterFragment follow the checked state: checked
 * calls showExtraRows and unchecked calls hideExtraRows.
 */
package com.aw.fragment;

import android.widget.CompoundButton;

class NavigationDrawerFilterGroupSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NavigationDrawerFilterFragment fragment;

    NavigationDrawerFilterGroupSwitchListener(NavigationDrawerFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            fragment.priceRadioLayout.showExtraRows();
        else
            fragment.priceRadioLayout.hideExtraRows();
    }
}
