/*
 * Puts the date picked in a DatePickerDialog into the add-member screen's birthday field as
 * year-month-day text.
 */
package com.aw.fragment.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class AddMemberBirthdayListener implements DatePickerDialog.OnDateSetListener {

    final AddMemberActivity activity;

    AddMemberBirthdayListener(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so adding 1 turns January's 0 into 1; for example
        // 2015, 0, 9 shows "2015-1-9".
        activity.birthdayText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }

}
