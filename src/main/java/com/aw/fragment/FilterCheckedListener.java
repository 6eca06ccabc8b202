/*
 * Expands the filter drawer's material flow layout when its checkbox is checked and collapses it
 * when unchecked, so the layout's state follows the checkbox.
 */
package com.aw.fragment;

import android.widget.CompoundButton;

/**
 * 筛选抽屉中复选按钮的选择监听
 */
class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NavigationDrawerFilterFragment fragment;

    FilterCheckedListener(NavigationDrawerFilterFragment fragment) {this.fragment = fragment;}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.materialFlowLayout.expand();
        } else {
            fragment.materialFlowLayout.collapse();
        }
    }
}
