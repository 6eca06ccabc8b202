/*
 * Writes the date picked in a DatePickerDialog into the account screen's birthday field as
 * year-month-day text.
 */
package com.aw.fragment.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class AccountBirthdayListener implements DatePickerDialog.OnDateSetListener {

    final AccountActivity activity;

    AccountBirthdayListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so 2020, 2, 5 shows as "2020-3-5"; no part is
        // zero-padded.
        activity.birthdayText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }

}
