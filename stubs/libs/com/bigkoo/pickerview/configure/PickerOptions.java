/*
 * Stand-in for Android-PickerView 4.1.x's com.bigkoo.pickerview.configure.PickerOptions: the settings a builder
 * collects and hands to the picker view it builds.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    // 0: the default layout (取消/确定 bar over the wheels); else a layout holding a ViewGroup with id optionspicker
    public int layoutRes;
    public CustomListener customListener;

    public boolean isDialog;
    public int textSizeContent = 18; // sp
    public int textColorCenter;      // 0: the wheel's own color
    public int cancelColor = 0xFF666666;
    public int submitColor = 0xFF427DEA;
    public int dividerColor;         // kept, not drawn: NumberPicker has no public setter for its divider
    public String titleText = "";

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
