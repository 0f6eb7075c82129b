package com.valrorex.lawyer.baselibrary;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open screens (BaseActivity attaches and detaches them), so that one screen can
 * close another by its class, or all of them.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        mActivities.add(activity);
    }

    public void detach(Activity activity) {
        mActivities.remove(activity);
    }

    /** Closes every open screen of that class. */
    public void finishActivity(Class<?> clazz) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    public void exitApp() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
