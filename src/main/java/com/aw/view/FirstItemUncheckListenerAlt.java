/*
 * Checking the attached box clears the first box of the flow layout's first row. An uncheck leaves
 * every box as it is.
 */
package com.aw.view;

import android.widget.CompoundButton;

class FirstItemUncheckListenerAlt implements CompoundButton.OnCheckedChangeListener {

  final CheckBoxFlowLayout flowLayout;

  FirstItemUncheckListenerAlt(CheckBoxFlowLayout checkBoxFlowLayout) {
    flowLayout = checkBoxFlowLayout;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      flowLayout.checkBoxLists.get(0).get(0).setChecked(false);
    }
  }
}
