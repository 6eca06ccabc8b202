/*
 * Expands the size group's extra rows in the brand navigation fragment when its toggle is checked,
 * and collapses them again when it is unchecked.
 */
package com.aw.fragment;

import android.widget.CompoundButton;

class BrandNavSizeToggleListener implements CompoundButton.OnCheckedChangeListener {

    final BrandDetailNavigationFragment fragment;

    BrandNavSizeToggleListener(BrandDetailNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.sizeGroup.showExtraRows();
        } else {
            fragment.sizeGroup.hideExtraRows();
        }
    }
}
