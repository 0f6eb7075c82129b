/*
 * Receives WeChat payment results and closes out the app's checkout flows after them. onCreate,
 * and onNewIntent for a reused instance, pass the intent to the SDK, which calls onResp. Only
 * pay-type responses are acted on. On success, the extData tag attached to the payment selects
 * which screens ActivityManager closes and which EventBus message is posted. Every pay response
 * closes this activity, with a toast for success, error and cancel.
 */
package com.lordarix.task.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lordarix.task.moudle.home.GoodsDetailActivity;
import com.lordarix.task.moudle.home.OrderConfirmActivity;
import com.lordarix.task.moudle.my.AliPayActivity;
import com.lordarix.task.moudle.my.MemberShipActivity;
import com.lordarix.task.moudle.release.ReleaseActivity;
import com.lordarix.task.moudle.release.ReleaseCommitActivity;
import com.lordarix.task.support.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrorex.lawyer.baselibrary.ActivityManager;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are not acted on; only their type is logged.
        Log.d(TAG, "onPayFinish, errCode = " + baseReq.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // The type check has to come before the PayResp cast below; a response of another type
        // returns here and leaves the activity open.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {//支付信息
            return;
        }
        PayResp payResp = (PayResp) resp;
        //获取到传递的数据
        String operatorType = payResp.extData;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onResp: resp.errCode = 0   支付成功");
                // Each known tag closes its flow's screens and posts a message string that
                // subscribers compare exactly. Any other tag skips both but still sets RESULT_OK
                // and finishes.
                if (operatorType.equals("releaseTask")) {
                    ActivityManager.getInstance().finishActivity(ReleaseCommitActivity.class);
                    ActivityManager.getInstance().finishActivity(AliPayActivity.class);
                    ActivityManager.getInstance().finishActivity(ReleaseActivity.class);
                    EventBus.getDefault().post(new MessageEvent("changeIndex"));

                } else if (operatorType.equals("chongzhi")) {
                    ActivityManager.getInstance().finishActivity(MemberShipActivity.class);
                    ActivityManager.getInstance().finishActivity(AliPayActivity.class);
                    EventBus.getDefault().post(new MessageEvent("update_user"));
                } else if (operatorType.equals("chargeGoods")) {//买商品
                    ActivityManager.getInstance().finishActivity(OrderConfirmActivity.class);
                    ActivityManager.getInstance().finishActivity(AliPayActivity.class);
                    ActivityManager.getInstance().finishActivity(GoodsDetailActivity.class);
                    EventBus.getDefault().post(new MessageEvent("chargGoods"));
                }
                setResult(RESULT_OK);
                finish();
                break;
            // A generic failure shows its code in the toast; ERR_COMM is -1, so the text reads
            // 支付错误-1.
            case BaseResp.ErrCode.ERR_COMM:
                Toast.makeText(this, "支付错误" + resp.errCode, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onResp: resp.errCode = -1  支付错误");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d(TAG, "onResp: resp.errCode = -2  用户取消");
                Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                finish();
                break;
            // Other codes close the activity silently. Like the error and cancel cases they never
            // call setResult, so the caller sees the default RESULT_CANCELED.
            default:
                finish();
                break;

        }
    }
}
