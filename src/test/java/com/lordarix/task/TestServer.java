package com.lordarix.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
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
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.processName = app.getPackageName();
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                    .setProcesses(Collections.singletonList(process));
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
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
