/*
 * Stand-in for ShareSDK (cn.sharesdk, a share service that is not rebuilt here): the entry point.
 * getPlatform(name) gives the Platform the app shares through; init(Context) keeps the application
 * context the platforms start Android's share sheet from. MyApplication must call
 * ShareSDK.init(this) in onCreate; without it, every share ends in the listener's onError.
 */
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
    private static Context context;

    private ShareSDK() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        ShareSDK.context = app != null ? app : context;
    }

    static Context context() {
        return context;
    }

    /** A platform by name, e.g. Wechat.NAME or WechatMoments.NAME. */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
