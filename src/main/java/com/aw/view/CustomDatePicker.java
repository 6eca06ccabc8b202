/*
 * Builds in code a title, a hidden text and three NumberPicker wheels for year, month and day, and
 * keeps the date in DatePickerDelegate.currentDate between 1900-01-01 and the moment the delegate
 * was built. setDate clamps the date and writes both texts, and updateSpinners then fits the wheel
 * ranges and values to it, so the two are called in that order. The listener gets the hidden
 * yyyy-MM-dd text. SavedState carries year, month and day across instance-state saves.
 */
package com.aw.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择: year, month and day wheels from 1900-01-01 to today, with the chosen date as a title
 * above them. Starts at today.
 */
public class CustomDatePicker extends FrameLayout {

    /** told the date (yyyy-MM-dd) whenever the user turns a wheel */
    static DatePickerListener onDateChangedListener;
    private final DatePickerDelegate delegate;

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new DatePickerDelegate(this);
    }

    /** The listener hears the date shown now and then each change. */
    public void setOnDaysChangedListener(DatePickerListener listener) {
        onDateChangedListener = listener;
        // The listener is called at once with the date the delegate holds now, before any wheel
        // moves.
        listener.onDatePicked(delegate.dateText.getText().toString());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), delegate.currentDate);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast requires a state produced by onSaveInstanceState; setDate clamps the saved date
        // again before the wheels are updated.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        delegate.setDate(saved.year, saved.month, saved.day);
        delegate.updateSpinners();
    }

    public interface DatePickerListener {
        void onDatePicked(String date);
    }

    /** Builds the wheels and keeps the date; DatePickerValueListener turns wheel moves into dates. */
    static class DatePickerDelegate {

        final Calendar currentDate = Calendar.getInstance(), tempDate = Calendar.getInstance();
        /**
         * maxDate keeps the time it was created at; minDate gets its date set in the constructor.
         */
        private final Calendar minDate = Calendar.getInstance(), maxDate = Calendar.getInstance();
        final NumberPicker yearSpinner, monthSpinner, daySpinner;
        final TextView titleText, dateText;
        private final View picker;

        DatePickerDelegate(ViewGroup picker) {
            this.picker = picker;
            Context context = picker.getContext();
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            titleText = new TextView(context);
            titleText.setGravity(Gravity.CENTER);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            column.addView(titleText);
            // Holds the value handed to the listener; not shown.
            dateText = new TextView(context);
            dateText.setVisibility(View.GONE);
            column.addView(dateText);
            LinearLayout wheels = new LinearLayout(context);
            column.addView(wheels);
            // The wheels are added left to right in this order, each taking an equal share of the
            // width through weight 1.
            yearSpinner = addSpinner(wheels);
            monthSpinner = addSpinner(wheels);
            daySpinner = addSpinner(wheels);
            String[] months = new String[12];
            // Labels 1月 to 12月 stand for values 0 to 11, matching Calendar's month numbering from
            // 0.
            for (int i = 0; i < 12; i++) months[i] = (i + 1) + "月";
            monthSpinner.setMinValue(0);
            monthSpinner.setMaxValue(11);
            monthSpinner.setDisplayedValues(months);
            picker.addView(column);
            minDate.set(1900, Calendar.JANUARY, 1);
            // Starts at today by copying maxDate's fields.
            setDate(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
            updateSpinners();
        }

        private NumberPicker addSpinner(LinearLayout wheels) {
            NumberPicker spinner = new NumberPicker(wheels.getContext());
            // FOCUS_BLOCK_DESCENDANTS keeps the wheel's own text field from taking focus, so it
            // can't be edited by typing.
            spinner.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            spinner.setOnValueChangedListener(new DatePickerValueListener(this));
            wheels.addView(spinner, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            return spinner;
        }

        /** month from 0; dates out of range become the nearest end */
        void setDate(int year, int month, int dayOfMonth) {
            // Calendar is lenient by default, so an overflowing day rolls on: setDate(2023, 1, 30)
            // gives 2023-03-02 before clamping; a year of 1899 clamps to 1900-01-01.
            currentDate.set(year, month, dayOfMonth);
            if (currentDate.before(minDate)) {
                currentDate.setTimeInMillis(minDate.getTimeInMillis());
            } else if (currentDate.after(maxDate)) {
                currentDate.setTimeInMillis(maxDate.getTimeInMillis());
            }
            titleText.setText(formatTitle(currentDate));
            // For 5 March 2024 the title reads 2024年3月5日 and the hidden text 2024-03-05.
            dateText.setText(formatDate(currentDate));
        }

        void updateSpinners() {
            daySpinner.setMinValue(1);
            // The day range follows the month held, e.g. 29 for February 2024; ranges are set
            // before values because NumberPicker clamps a value to its range.
            daySpinner.setMaxValue(currentDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            yearSpinner.setMinValue(minDate.get(Calendar.YEAR));
            yearSpinner.setMaxValue(maxDate.get(Calendar.YEAR));
            // With wrapping off the year wheel stops at 1900 and at this year.
            yearSpinner.setWrapSelectorWheel(false);
            yearSpinner.setValue(currentDate.get(Calendar.YEAR));
            monthSpinner.setValue(currentDate.get(Calendar.MONTH));
            daySpinner.setValue(currentDate.get(Calendar.DAY_OF_MONTH));
        }

        /** This picker shows no calendar. */
        void updateCalendarView() {
        }

        void notifyDateChanged() {
            // Tells accessibility services that a selection was made.
            picker.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }

        String formatTitle(Calendar date) {
            return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date.getTime());
        }

        String formatDate(Calendar date) {
            // A fixed locale keeps the text handed to listeners in the same form whatever the
            // device's language.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
        }
    }

    public static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        /**
         * Month is stored from 0, as Calendar gives it.
         */
        final int year, month, day;

        SavedState(Parcelable superState, Calendar date) {
            super(superState);
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH);
        }

        SavedState(Parcel in) {
            // Reads in the same order writeToParcel writes (year, month, day); changing one side
            // needs the same change on the other.
            super(in);
            year = in.readInt();
            month = in.readInt();
            day = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(year);
            out.writeInt(month);
            out.writeInt(day);
        }
    }
}
