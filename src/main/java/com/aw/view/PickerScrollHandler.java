package com.aw.view;

import android.os.Handler;
import android.os.Message;

/**
 * Handle PickerView's scroll and align task
 *
 * @see PickerView
 */
class PickerScrollHandler extends Handler {

  final PickerView pickerView;

  PickerScrollHandler(PickerView pickerView) {
    this.pickerView = pickerView;
  }

  /**
   * Each message moves moveLen one unit toward 0. For example, 3.5 becomes 2.5, then 1.5, then
   * 0.5, and below 1 it snaps to 0.
   */
  @Override public void handleMessage(Message msg) {
    if (Math.abs(pickerView.offsetY) < 1) {
      pickerView.offsetY = 0;
      if (pickerView.task != null) {
        pickerView.task.cancel();
        pickerView.task = null;
        // Runs only while task is set, so later messages after cancel just redraw.
        pickerView.notifySelected();
      }
    } else {
      // offsetY / |offsetY| is the sign, so this subtracts 1 from a positive value or adds 1 to a
      // negative one.
      pickerView.offsetY =
          pickerView.offsetY - pickerView.offsetY / Math.abs(pickerView.offsetY) * 1;
    }
    pickerView.invalidate();
  }
}
