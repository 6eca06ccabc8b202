package com.aw.fragment.account;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final MemberDetailActivity activity;

    DateSetListener(MemberDetailActivity memberDetailActivity) {
        this.activity = memberDetailActivity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        this.activity.birthdayText.setText(i + "-" + (i2 + 1) + "-" + i3);
    }
}
