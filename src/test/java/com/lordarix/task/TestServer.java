package com.lordarix.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.lordarix.task.utils.AppUtils;
import com.luck.picture.lib.tools.DoubleUtils;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Starts the API server stand-in on a free port, points the app at it, and waits for replies. The
 * app runs as the foreground process, as on a device, so that ToastUtil shows its toasts.
 */
public final class TestServer {
    private TestServer() {
    }

    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            System.setProperty("api.server", server.start(0));
            Context app = RuntimeEnvironment.getApplication();
            freshProcess(app);
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.processName = app.getPackageName();
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                    .setProcesses(Collections.singletonList(process));
            return server;
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test is a new start of the app, but the JVM keeps the static state of the test before:
     * forget what a new process would not have (subscribers, the last tap, the stored values' file,
     * the open screens).
     */
    private static void freshProcess(Context app) throws ReflectiveOperationException {
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(AppUtils.class, "lastClickTime", -1L);
        setStatic(DoubleUtils.class, "lastClickTime", 0L);
        setStatic(SharePreferenceUtil.class, "mInstance", null);
        SharePreferenceUtil.init(app);
        Field activities = com.valrorex.lawyer.baselibrary.ActivityManager.class.getDeclaredField("mActivities");
        activities.setAccessible(true);
        ((List<?>) activities.get(com.valrorex.lawyer.baselibrary.ActivityManager.getInstance())).clear();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (a reply has come back), for at most 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Signs the app in as the seeded user with that token (e.g. "token-zhangsan"). */
    public static void signIn(String token) {
        SharePreferenceUtil.getInstance().saveString("token", token).commit();
    }

    /** A user's tap: later than the last one by more than AppUtils.isFastClick's interval. */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last toast, once the delayed toasts have been shown. */
    public static String lastToast() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    public static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
