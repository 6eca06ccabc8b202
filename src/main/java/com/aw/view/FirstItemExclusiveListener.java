/*
 * Makes the first box of the first row exclusive against all other boxes in the flow layout's
 * rows. Checking the box this listener is attached to clears every other box. Unchecking it while
 * nothing else is checked checks the first box again.
 */
package com.aw.view;

import android.widget.CompoundButton;

class FirstItemExclusiveListener implements CompoundButton.OnCheckedChangeListener {

  final CheckBoxFlowLayout flowLayout;

  FirstItemExclusiveListener(CheckBoxFlowLayout checkBoxFlowLayout){
    flowLayout = checkBoxFlowLayout;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      // Row 0 starts at index 1 so the first box itself is left alone. For example, rows
      // [[A,B],[C]] clear B and C.
      for (int i = 0; i < flowLayout.checkBoxLists.size(); i++) {
        if (i != 0) {
          for (int j = 0; j < flowLayout.checkBoxLists.get(i).size(); j++) {
            flowLayout.checkBoxLists.get(i).get(j).setChecked(false);
          }
        } else {
          for (int j = 1; j < flowLayout.checkBoxLists.get(i).size(); j++) {
            flowLayout.checkBoxLists.get(i).get(j).setChecked(false);
          }
        }
      }
    } else {
      int checkedCount = 0;
      for (int k = 0; k < flowLayout.checkBoxLists.size(); k++) {
        if (k != 0) {
          for (int h = 0; h < flowLayout.checkBoxLists.get(k).size(); h++) {
            if (flowLayout.checkBoxLists.get(k).get(h).isChecked()) {
              checkedCount++;
            }
          }
        } else {
          for (int h = 1; h < flowLayout.checkBoxLists.get(k).size(); h++) {
            if (flowLayout.checkBoxLists.get(k).get(h).isChecked()) {
              checkedCount++;
            }
          }
        }
      }

      // Keeps at least one box checked. Row 0 must hold a box for this get to succeed.
      if (checkedCount == 0) {
        flowLayout.checkBoxLists.get(0).get(0).setChecked(true);
      }
    }
  }
}
