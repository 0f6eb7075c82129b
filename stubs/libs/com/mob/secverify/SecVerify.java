/*
 * Stand-in for SecVerify (com.mob.secverify), carrier one-tap sign-in, which is not rebuilt here.
 *
 * One-tap sign-in is supported when the device tells its own phone number
 * (TelephonyManager.getLine1Number). None of the calls the app makes carries a Context, so
 * MyApplication must call SecVerify.init(this) in onCreate; without it nothing is supported.
 * preVerify completes when supported. verify plays the authorization page as a user who taps the
 * login button: the adapter is made and created, then page opened, login button clicked,
 * VerifyCallback.onComplete with a VerifyResult whose token is the phone number, adapter destroyed,
 * page closed. With no number it calls onFailure with a VerifyException instead and shows no page.
 * Every callback runs on the main thread, after the call returns.
 */
package com.mob.secverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mob.secverify.OAuthPageEventCallback.OAuthPageEventResultCallback;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.ui.AuthorizeAdapter;

import java.util.UUID;

public final class SecVerify {
    private static Context context;
    private static Class<? extends AuthorizeAdapter> adapterClass;
    private static OAuthPageEventCallback pageEventCallback;
    private static Handler pageHandler;
    private static Runnable page;

    private SecVerify() {
    }

    /** Keeps the application context, to ask the device for its phone number. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        SecVerify.context = app != null ? app : context;
    }

    /** The adapter class of the authorization page; made anew for every page. */
    public static void setAdapterClass(Class<? extends AuthorizeAdapter> adapterClass) {
        SecVerify.adapterClass = adapterClass;
    }

    public static boolean isVerifySupport() {
        try {
            lineNumber();
            return true;
        } catch (VerifyException e) {
            return false;
        }
    }

    /**
     * Only looks for a line number on the device and posts the answer; SecVerify's own preVerify
     * asks the carrier over mobile data instead.
     */
    public static void preVerify(final OperationCallback<Object> callback) {
        VerifyException failure = null;
        try {
            lineNumber();
        } catch (VerifyException e) {
            failure = e;
        }
        final VerifyException result = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onFailure(result);
                } else {
                    callback.onComplete(null);
                }
            }
        });
    }

    /** The handlers of the next authorization page's events; kept until finishOAuthPage. */
    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        pageEventCallback = callback;
    }

    public static void verify(final VerifyCallback callback) {
        finishPendingPage();
        page = new Runnable() {
            @Override
            public void run() {
                page = null;
                pageHandler = null;
                showPage(callback);
            }
        };
        pageHandler = new Handler(Looper.getMainLooper());
        pageHandler.post(page);
    }

    /** Closes the authorization page: a page not yet shown is dropped and no callback is called. */
    public static void finishOAuthPage() {
        finishPendingPage();
        pageEventCallback = null;
    }

    private static void finishPendingPage() {
        if (pageHandler != null && page != null) {
            pageHandler.removeCallbacks(page);
        }
        page = null;
        pageHandler = null;
    }

    private static void showPage(VerifyCallback callback) {
        VerifyResult result;
        try {
            String number = lineNumber();
            // The opToken here is a random UUID made anew on every call, not a token issued by the
            // carrier as in SecVerify.
            result = new VerifyResult(number, UUID.randomUUID().toString(), operatorName());
        } catch (VerifyException e) {
            callback.onFailure(e);
            return;
        }
        OAuthPageEventResultCallback events = new OAuthPageEventResultCallback();
        if (pageEventCallback != null) {
            pageEventCallback.initCallback(events);
        }
        AuthorizeAdapter adapter = newAdapter();
        if (adapter != null) {
            adapter.onCreate();
        }
        if (events.pageOpened != null) {
            events.pageOpened.handle();
        }
        if (events.loginBtnClicked != null) {
            events.loginBtnClicked.handle();
        }
        callback.onComplete(result);
        if (adapter != null) {
            adapter.onDestroy();
        }
        if (events.pageClosed != null) {
            events.pageClosed.handle();
        }
    }

    private static AuthorizeAdapter newAdapter() {
        if (adapterClass == null) {
            return null;
        }
        try {
            return adapterClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(adapterClass.getName() + " needs a public no-arg constructor", e);
        }
    }

    /** The device's own phone number, or why there is none. */
    @SuppressWarnings("deprecation")
    private static String lineNumber() throws VerifyException {
        if (context == null) {
            throw new VerifyException(VerifyException.CODE_NOT_INITIALIZED, "SecVerify.init(Context) was not called");
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number;
        try {
            number = telephony == null ? null : telephony.getLine1Number();
        } catch (SecurityException e) {
            throw new VerifyException(VerifyException.CODE_NO_PHONE_NUMBER, "the phone number may not be read", e);
        }
        if (TextUtils.isEmpty(number)) {
            throw new VerifyException(VerifyException.CODE_NO_PHONE_NUMBER, "this device has no phone number");
        }
        return number;
    }

    private static String operatorName() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony == null ? null : telephony.getSimOperatorName();
        return TextUtils.isEmpty(name) ? "unknown" : name;
    }
}
