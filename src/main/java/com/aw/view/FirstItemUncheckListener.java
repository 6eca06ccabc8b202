/*
 * When the box this listener is attached to becomes checked, it unchecks the first box of the flow
 * layout's first row. Unchecking does nothing.
 */
package com.aw.view;

import android.widget.CompoundButton;

class FirstItemUncheckListener implements CompoundButton.OnCheckedChangeListener {

  final CheckBoxFlowLayout flowLayout;

  FirstItemUncheckListener(CheckBoxFlowLayout checkBoxFlowLayout) {
    flowLayout = checkBoxFlowLayout;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      flowLayout.checkBoxLists.get(0).get(0).setChecked(false);
    }
  }
}
