package com.lordarix.task.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日选择器. The listener may be set after the picker is built: it is read when a date is chosen.
 * The date comes as "yyyy-MM-dd HH:mm" (the chosen day at 00:00), so that callers can add the
 * seconds.
 */
public class PickViewUtils {
    private TimePickListener mTimePickListener;

    public TimePickerView initYearMonthDayPicker(Context context) {
        Calendar today = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.YEAR, 10);
        return new TimePickerBuilder(context, (date, v) -> {
            if (mTimePickListener != null) {
                mTimePickListener.onTimeSel(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date));
            }
        }).setDate(today).setRangDate(today, last).build();
    }

    public void setTimePickListener(TimePickListener timePickListener) {
        mTimePickListener = timePickListener;
    }

    public interface TimePickListener {
        void onTimeSel(String date);
    }
}
