/*
 * Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk, not rebuilt here): its name, for
 * ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
