/*
 * Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk, not rebuilt here): a message WeChat asks the
 * app to show. The app only passes it on to WechatHandlerActivity, so it has no members.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
}
