/*
 * Expands the tall group's extra rows in the brand navigation fragment when its toggle is checked,
 * and collapses them again when it is unchecked.
 */
package com.aw.fragment;

import android.widget.CompoundButton;

class BrandNavTallToggleListener implements CompoundButton.OnCheckedChangeListener {

    final BrandDetailNavigationFragment fragment;

    BrandNavTallToggleListener(BrandDetailNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.tallGroup.showExtraRows();
        } else {
            fragment.tallGroup.hideExtraRows();
        }

    }
}
