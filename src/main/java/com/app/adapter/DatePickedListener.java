/*
 * Stores each date picked in CustomDatePicker as the tag of the adapter's finish button, replacing
 * any earlier pick.
 */
package com.app.adapter;

import com.aw.view.CustomDatePicker;

class DatePickedListener implements CustomDatePicker.DatePickerListener {
    final UserPortraitAdapter adapter;

    DatePickedListener(UserPortraitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDatePicked(String date) {
        this.adapter.finishButton.setTag(date);
    }
}
