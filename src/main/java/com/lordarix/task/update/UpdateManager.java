/*
 * A stateless helper held as a lazily created singleton. checkVersion reads the installed
 * versionCode through PackageManager and compares it with the server's value. installApk builds an
 * ACTION_VIEW intent for the APK, picks a content Uri or a file Uri, and starts the installer.
 * Failures are printed and swallowed, so neither method throws for a missing package, a missing
 * provider or a missing installer.
 */
package com.lordarix.task.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Compares the app's version with the server's and hands a downloaded APK to the system
 * installer.
 */
public class UpdateManager {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static UpdateManager instance;

    private UpdateManager() {
    }

    /**
     * Double-checked: the lock is taken only while instance is still null, so later calls return
     * without synchronising.
     */
    public static UpdateManager getInatance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * True when serverVersion (a versionCode) is newer than the installed app's versionCode.
     */
    public boolean checkVersion(Context context, int serverVersion) {
        // Compared as long, so the int server value is widened. A failed lookup gives 0, so any
        // positive server version counts as newer.
        return serverVersion > getVersionCode(context);
    }

    private long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From Android 9 the full long code is read, including its major part; earlier
            // versions only have the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Opens the system installer on apkFile. From Android 7.0 on the file goes out as a content
     * Uri of the FileProvider "<package>.fileprovider", which the manifest must declare; without
     * it a file Uri is used as before 7.0.
     */
    public void installApk(Context context, File apkFile) {
        // Returns quietly for a null or deleted file, so no installer opens.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a context that is not an activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                // The grant flag gives the installer read access to this Uri only.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                // No provider declared for this authority, or the file lies outside its paths.
                e.printStackTrace();
            }
        }
        // Reached with null both below 7.0 and after a caught provider error.
        if (uri == null) {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, APK_TYPE);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
