/*
 * Stand-in for Android-PickerView 4.1.x's com.bigkoo.pickerview.view.TimePickerView, as a year-month-day
 * picker: year, month and day columns kept within the range set on the builder (the day column follows the
 * month's length). 确定 calls the OnTimeSelectListener with the chosen day at 00:00.
 */
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Shows the year, month and day columns as Android NumberPicker views, which updateRanges keeps
 * within the range, where the library's TimePickerView draws its own wheel views and can also show
 * hour, minute and second columns.
 */
public class TimePickerView extends BasePickerView {
    private final Calendar mStart;
    private final Calendar mEnd;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? options.startDate : new GregorianCalendar(1900, Calendar.JANUARY, 1);
        mEnd = options.endDate != null ? options.endDate : new GregorianCalendar(2100, Calendar.DECEMBER, 31);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        if (date.before(mStart)) {
            date = mStart;
        } else if (date.after(mEnd)) {
            date = mEnd;
        }
        mYear = addColumn();
        addLabel("年");
        mMonth = addColumn();
        addLabel("月");
        mDay = addColumn();
        addLabel("日");
        setRange(mYear, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR));
        mYear.setValue(date.get(Calendar.YEAR));
        updateRanges();
        mMonth.setValue(date.get(Calendar.MONTH) + 1);
        updateRanges();
        mDay.setValue(date.get(Calendar.DAY_OF_MONTH));
        mYear.setOnValueChangedListener((picker, oldValue, newValue) -> updateRanges());
        mMonth.setOnValueChangedListener((picker, oldValue, newValue) -> updateRanges());
    }

    @Override
    protected void onSubmit() {
        if (mOptions.timeSelectListener != null) {
            Calendar chosen = new GregorianCalendar(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
            mOptions.timeSelectListener.onTimeSelect(chosen.getTime(), mPanel);
        }
    }

    /** Months of the chosen year and days of the chosen month, cut to the range at its first and last month. */
    private void updateRanges() {
        int year = mYear.getValue();
        boolean firstYear = year == mStart.get(Calendar.YEAR);
        boolean lastYear = year == mEnd.get(Calendar.YEAR);
        setRange(mMonth, firstYear ? mStart.get(Calendar.MONTH) + 1 : 1, lastYear ? mEnd.get(Calendar.MONTH) + 1 : 12);
        int month = mMonth.getValue();
        boolean firstMonth = firstYear && month == mStart.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == mEnd.get(Calendar.MONTH) + 1;
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mDay, firstMonth ? mStart.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? mEnd.get(Calendar.DAY_OF_MONTH) : days);
    }

    /** NumberPicker keeps its value within the new bounds. */
    private static void setRange(NumberPicker column, int min, int max) {
        if (min > column.getMaxValue()) {
            column.setMaxValue(max);
            column.setMinValue(min);
        } else {
            column.setMinValue(min);
            column.setMaxValue(max);
        }
        column.setWrapSelectorWheel(false);
    }

    private void addLabel(String text) {
        TextView label = new TextView(mContext);
        label.setText(text);
        mColumns.addView(label, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
