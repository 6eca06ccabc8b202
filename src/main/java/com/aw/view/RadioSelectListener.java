/*
 * Gives the flow layout radio behaviour: a click unchecks the box of each of the first childCount
 * children, then checks the one at selectedIndex.
 */
package com.aw.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

class RadioSelectListener implements View.OnClickListener {

  final RadioGroupBrandFlowLayout flowLayout;
  final int childCount;
  final int selectedIndex;

  RadioSelectListener(RadioGroupBrandFlowLayout radioGroupBrandFlowLayout, int childCount, int selectedIndex){
    flowLayout = radioGroupBrandFlowLayout;
    this.childCount = childCount;
    this.selectedIndex = selectedIndex;
  }

  @Override
  public void onClick(View v) {
    for (int i = 0; i < childCount; i++) {
      FrameLayout flChild = (FrameLayout) flowLayout.getChildAt(i);
      // Each child must be a FrameLayout whose second child is the CheckBox. For example,
      // childCount 4 and selectedIndex 2 clear boxes 0 to 3 and then check box 2.
      CheckBox cb = (CheckBox) flChild.getChildAt(1);
      cb.setChecked(false);
    }
    FrameLayout flChild = (FrameLayout) flowLayout.getChildAt(selectedIndex);
    CheckBox cb = (CheckBox) flChild.getChildAt(1);
    cb.setChecked(true);
  }
}
