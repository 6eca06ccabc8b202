/*
 * Passes a day picked on the CalendarView to the delegate. The date is stored first, so the
 * spinner refresh and the change notification that follow both see the new value.
 */
package com.aw.view;

import android.widget.CalendarView;

class CalendarDateChangeListener implements CalendarView.OnDateChangeListener {

  final CustomDatePicker.DatePickerDelegate helper;

  CalendarDateChangeListener(CustomDatePicker.DatePickerDelegate helper){
    this.helper = helper;
  }

  @Override
  public void onSelectedDayChange(CalendarView view, int year,
      int month, int dayOfMonth) {
    helper.setDate(year, month, dayOfMonth);
    helper.updateSpinners();
    helper.notifyDateChanged();
  }
}
