package com.lordarix.task.utils;

import android.content.Context;

/**
 * Screen size in px, from the context's display metrics (the current orientation).
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
