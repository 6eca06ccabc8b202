/*
 * Turns a change on one of the date picker's three spinners into a new date. The change is applied
 * to a scratch copy of the committed date, so a wrap on the day or month spinner carries into the
 * month or year. The result is then stored, shown in the title and date text, reported to the
 * class-wide date listener, and pushed back to the spinners and the calendar.
 */
package com.aw.view;

import android.widget.NumberPicker;

import java.util.Calendar;

class DatePickerValueListener implements NumberPicker.OnValueChangeListener {

  final CustomDatePicker.DatePickerDelegate helper;

  DatePickerValueListener(CustomDatePicker.DatePickerDelegate helper) {
    this.helper = helper;
  }

  @Override
  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    helper.tempDate.setTimeInMillis(helper.currentDate.getTimeInMillis());
    // take care of wrapping of days and months to update greater fields
    if (picker == helper.daySpinner) {
      // A wrap is detected against the length of the committed month: on Jan 31, a day spinner
      // going from 31 to 1 adds one day and gives Feb 1.
      int maxDayOfMonth = helper.tempDate.getActualMaximum(Calendar.DAY_OF_MONTH);
      if (oldVal == maxDayOfMonth && newVal == 1) {
        helper.tempDate.add(Calendar.DAY_OF_MONTH, 1);
      } else if (oldVal == 1 && newVal == maxDayOfMonth) {
        helper.tempDate.add(Calendar.DAY_OF_MONTH, -1);
      } else {
        helper.tempDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
      }
    } else if (picker == helper.monthSpinner) {
      // Month values run from 0 to 11, so 11 to 0 adds a month and rolls the year forward, while 0
      // to 11 goes back into the previous year.
      if (oldVal == 11 && newVal == 0) {
        helper.tempDate.add(Calendar.MONTH, 1);
      } else if (oldVal == 0 && newVal == 11) {
        helper.tempDate.add(Calendar.MONTH, -1);
      } else {
        helper.tempDate.add(Calendar.MONTH, newVal - oldVal);
      }
    } else if (picker == helper.yearSpinner) {
      // The year spinner holds the year itself, so the year is set rather than added to.
      helper.tempDate.set(Calendar.YEAR, newVal);
    } else {
      // Only the delegate's three spinners may use this listener.
      throw new IllegalArgumentException();
    }
    // now set the date
    helper.setDate(helper.tempDate.get(Calendar.YEAR), helper.tempDate.get(Calendar.MONTH),
        helper.tempDate.get(Calendar.DAY_OF_MONTH));

    helper.titleText.setText(helper.formatTitle(helper.tempDate));

    helper.dateText.setText(helper.formatDate(helper.tempDate));
    if (null != CustomDatePicker.onDateChangedListener) {
            CustomDatePicker.onDateChangedListener.onDatePicked(helper.dateText.getText().toString());
    }

    helper.updateSpinners();
    helper.updateCalendarView();
    helper.notifyDateChanged();
  }
}
