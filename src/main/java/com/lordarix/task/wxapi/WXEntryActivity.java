/*
 * Handles the WeChat SDK's callbacks for the login authorization flow and turns a granted
 * authorization into an app session. onCreate, and onNewIntent when the running instance is
 * reused, hand the incoming intent to the SDK, which calls onResp on this activity. A successful
 * response's code is posted to the backend login endpoint. The server's result code then picks the
 * next screen: phone binding for an account that needs it, or the main screen once the returned
 * token is stored.
 */
package com.lordarix.task.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.lordarix.task.LoginActivity;
import com.lordarix.task.MainActivity;
import com.lordarix.task.bean.QuickLoginBean;
import com.lordarix.task.moudle.my.BindPhoneActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrorex.lawyer.baselibrary.ActivityManager;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private MyHandler handler;

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {//用户点击取消，或回调成功都会调用此方法
        // Only a granted auth response carries a code, so other responses (other types, a denied
        // or cancelled login) skip the login request and go straight to the errCode handling.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            requestOpenId(code);
        }
        // ERR_OK, denial and cancel each close this activity here. On ERR_OK the login request
        // above has only been started, so any navigation is left to its callback.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                finish();
                break;
        }
    }

    /**
     * Sends the one-time authorization code as the "code" parameter, and the callback below
     * receives the reply as a QuickLoginBean.
     */
    private void requestOpenId(String code) {
        HttpUtils.with(this).post().url("https://api.example/v1/user/WxLogin")
                .addParam("code", code)
                .execute(new HttpCallBack<QuickLoginBean>() {
                    @Override
                    public void onSuccess(QuickLoginBean result) {
                        // Result code "2" leads to phone binding, passing the account's open id,
                        // nickname and avatar URL under the keys "openId", "nickName" and
                        // "headUrl", which the receiving screen must read by the same names.
                        if (result.getCode().equals("2")) {//跳转绑定手机页面
                            Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                            intent.putExtra("openId", result.getData().getOpenId());
                            intent.putExtra("nickName", result.getData().getNickname());
                            intent.putExtra("headUrl",result.getData().getHeadimgurl());
                            startActivity(intent);
                            finish();
                        } else if (result.getCode().equals("1")) {
                            // Result code "1" is a completed login: the token is committed to
                            // preferences before the main screen starts, and the login screen is
                            // closed through ActivityManager so it does not stay beneath it. Any
                            // other result code changes nothing.
                            SharePreferenceUtil.getInstance().saveString("token", result.getToken()).commit();
                            startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                            ActivityManager.getInstance().finishActivity(LoginActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true argument turns on the SDK's app signature check, and an exception from
        // handleIntent below is only printed, leaving the activity open.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信请求
     *
     * @param msg
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        super.onShowMessageFromWXReq(msg);
    }

    private static class MyHandler extends Handler {
        /**
         * Using a weak reference means you won't prevent garbage collection
         */
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity activity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int action = msg.what;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest WeChat intent before it is handed to
        // the SDK again.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

}
