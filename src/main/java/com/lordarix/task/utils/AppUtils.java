/*
 * A set of static helpers with no instances: task type names, amount and date formatting, package
 * lookups, tap debouncing and file-to-Base64 conversion. The only state is lastClickTime, which
 * every caller of isFastClick in the process shares. A lookup that fails returns a fallback value
 * such as false instead of throwing.
 */
package com.lordarix.task.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {
    /**
     * A second tap sooner than this after the last allowed one is dropped.
     */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * -1 marks that no tap has been allowed yet, since elapsedRealtime is never negative.
     */
    private static long lastClickTime = -1;

    /**
     * Name of a task type. A task's type is the taskTypeId it was published under (the "kind"
     * chosen on the publish grid, from task/findTaskTypeList); the server sends it as a number or
     * as text, so both are taken. Types without a name here read "其他", and a missing type reads
     * "".
     */
    public static String getNameForType(Object type) {
        if (type == null) {
            return "";
        }
        // Numbers and text both go through String.valueOf, so 3 and "3" both give "3", and trim
        // drops surrounding spaces. A number sent as 3.0 reads "3.0" and falls through to "其他".
        String code = String.valueOf(type).trim();
        switch (code) {
            // Blank text after trimming counts as missing, the same as null.
            case "":
                return "";
            case "1":
                return "下载";
            case "2":
                return "注册";
            case "3":
                return "关注";
            case "4":
                return "投票";
            case "5":
                return "砍价";
            case "6":
                return "转发";
            case "7":
                return "电商";
            default:
                return "其他";
        }
    }

    /**
     * Money and coin amounts with two decimals, rounded half up: 12.5 gives "12.50", 0.125 gives
     * "0.13".
     */
    public static String format1(double value) {
        // String.valueOf keeps the short decimal form, so 0.125 stays 0.125 instead of the
        // double's exact binary value, and the rounding follows the printed digits.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Date and time to the minute, e.g. "2024-03-05 09:07".
     */
    public static String getTime(Date date) {
        // A new formatter is made on each call, so no formatter is shared between threads; the
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * True when the WeChat client (package com.tencent.mm) is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // On Android 11 and later this lookup only sees the package if the manifest declares
            // visibility of it; otherwise it throws and the app reads as not installed.
            return context.getPackageManager().getPackageInfo("com.tencent.mm", 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the tap may go ahead. The first tap is always allowed; a tap less than
     * MIN_CLICK_DELAY_TIME ms after the last allowed one returns false and does not restart the
     * interval. The time is SystemClock.elapsedRealtime, shared by every screen.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // E.g. after a tap allowed at 5000, a tap at 5600 is dropped and a tap at 6000 passes.
        if (lastClickTime >= 0 && now >= lastClickTime && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        // Only allowed taps restart the interval, so tapping steadily every 600 ms lets every
        // other tap through.
        lastClickTime = now;
        return true;
    }

    /**
     * The app's versionName from its manifest, or "" when it cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The file's bytes as one line of Base64 (no line breaks), or "" when it cannot be read.
     */
    public static String fileToBase64(File file) {
        // Reads the whole file into memory before encoding, so memory use grows with the file's
        // size.
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KB chunks; read may return fewer bytes than the buffer holds, so only
            // len bytes are written each time.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // A missing or unreadable file throws FileNotFoundException, which is an IOException,
            // when it is opened, and so ends up here.
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    // Runs after the return value is computed; a failure to close is ignored, so
                    // it never replaces the result.
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
