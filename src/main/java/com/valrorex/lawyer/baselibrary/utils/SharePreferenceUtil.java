package com.valrorex.lawyer.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (login token, user id, switches) in one SharedPreferences file.
 * init is called once with any Context before the first getInstance.
 */
public class SharePreferenceUtil {
    private static final String NAME = "config";
    private static SharePreferenceUtil mInstance;
    private final SharedPreferences mPreferences;

    private SharePreferenceUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (mInstance == null) {
            mInstance = new SharePreferenceUtil(context);
        }
    }

    public static SharePreferenceUtil getInstance() {
        return mInstance;
    }

    /**
     * An absent key gives "", never null.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public SharedPreferences.Editor saveString(String key, String value) {
        return mPreferences.edit().putString(key, value);
    }

    public SharedPreferences.Editor saveBoolean(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value);
    }
}
