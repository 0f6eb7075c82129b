/*
 * Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk, not rebuilt here): the plain Activity
 * the app's wxapi.WXEntryActivity extends. WXEntryActivity handles WeChat's intents itself with the
 * served WeChat OpenSDK; the hook below is never called by the stand-in.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    /** Called when WeChat asks the app to show a message; nothing to do by default. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
