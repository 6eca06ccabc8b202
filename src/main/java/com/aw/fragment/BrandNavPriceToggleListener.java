/*
 * Expands the price group's extra rows in the brand navigation fragment when its toggle is
 * checked, and collapses them again when it is unchecked.
 */
package com.aw.fragment;

import android.widget.CompoundButton;

class BrandNavPriceToggleListener implements CompoundButton.OnCheckedChangeListener {

    final BrandDetailNavigationFragment fragment;

    BrandNavPriceToggleListener(BrandDetailNavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.priceGroup.showExtraRows();
        } else {
            fragment.priceGroup.hideExtraRows();
        }
    }
}
