/*
 * Collects the payment parameters for a WeChat pay request through chained setters and sends them
 * to the WeChat app. build must run first, since it creates and registers the SDK handle that
 * doRequest uses. The setters can follow in any order, then doRequest.
 */
package com.lordarix.task.wxapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatUtil {
    /**
     * Null until build is called.
     */
    private IWXAPI iwxapi;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String signType;


    public WeChatUtil build(Context context) {
        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_PAY_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_PAY_APP_ID");
        return this;

    }

    public WeChatUtil appId(String appId) {
        this.appId = appId;
        return this;
    }

    public WeChatUtil partnerId(String partnerId) {
        this.partnerId = partnerId;
        return this;
    }

    public WeChatUtil prepayId(String prepayId) {
        this.prepayId = prepayId;
        return this;
    }

    public WeChatUtil nonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
        return this;
    }

    public WeChatUtil timeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public WeChatUtil packageValue(String packageValue) {
        this.packageValue = packageValue;
        return this;
    }

    public WeChatUtil sign(String sign) {
        this.sign = sign;
        return this;
    }

    public WeChatUtil signType(String signType) {
        this.signType = signType;
        return this;
    }

    /**
     * Copies each field into a PayReq as is. The checkArgs verdict is only logged, and the request
     * is sent whether it passes or not, so unset fields go out as null.
     */
    public void doRequest() {
       PayReq request = new PayReq();
        request.appId = appId;

        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = packageValue;
        request.sign = sign;
        request.signType = signType;
        Log.i("tag", "发起支付" + "====" + request.checkArgs());
        iwxapi.sendReq(request);
    }
}
