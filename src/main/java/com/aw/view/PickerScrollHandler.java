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
    if (Math.abs(pickerView.moveLen) < 1) {
      pickerView.moveLen = 0;
      if (pickerView.scrollTask != null) {
        pickerView.scrollTask.cancel();
        pickerView.scrollTask = null;
        // Runs only while scrollTask is set, so later messages after cancel just redraw.
        pickerView.performSelect();
      }
    } else {
      // moveLen / |moveLen| is the sign, so this subtracts 1 from a positive value or adds 1 to a
      // negative one.
      pickerView.moveLen =
          pickerView.moveLen - pickerView.moveLen / Math.abs(pickerView.moveLen) * 1;
    }
    pickerView.invalidate();
  }
}
