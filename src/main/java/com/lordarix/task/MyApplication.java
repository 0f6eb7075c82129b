/*
 * Sets up the app-wide services once per process, before any activity starts, and keeps the
 * Application as a static context.
 */
package com.lordarix.task;

import android.app.Application;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.lordarix.task.utils.GetJsonDataUtil;
import com.mob.secverify.SecVerify;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.moudlelibrary.http.OkHttpEngine;

/**
 * Sets up what the screens use before the first one opens: the stored values, the HTTP engine,
 * sharing and one-tap sign-in, and the region lists of the address picker.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; null before that runs.
     */
    private static Context instance;
    /**
     * Set while AboutMoreActivity downloads an update.
     */
    public static boolean isDownLoad;

    public static Context getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so code reached from the init calls below can already use getInstance.
        instance = this;
        SharePreferenceUtil.init(this);
        HttpUtils.init(new OkHttpEngine());
        ShareSDK.init(this);
        SecVerify.init(this);
        // The region data is loaded here, before the first address picker opens.
        GetJsonDataUtil.initJsonData(this);
    }
}
