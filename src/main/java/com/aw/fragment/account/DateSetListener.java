/*
 * Writes the date picked in the dialog into the activity's birthday label.
 */
package com.aw.fragment.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final MemberDetailActivity activity;

    DateSetListener(MemberDetailActivity memberDetailActivity) {
        this.activity = memberDetailActivity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1. There is no zero padding, so year Y,
        // month 0, day 5 gives "Y-1-5".
        this.activity.birthdayText.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }
}
