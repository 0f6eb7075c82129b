/*
 * Lets the user pay an amount with Alipay or WeChat Pay and then closes the screens that led here.
 * initData reads "money" and "type" from the intent. The confirm button picks an endpoint from
 * type and payType, posts the intent's "id" for the server to sign, and passes the signed result
 * to the matching SDK. For "chongzhi", an order number is requested first through getOrderId. An
 * Alipay result comes back from a worker thread through mHandler. On success, mHandler closes the
 * earlier screens for that flow, posts an EventBus message and finishes with RESULT_OK.
 */
package com.lordarix.task.moudle.my;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.PayResult;
import com.lordarix.task.bean.WxSignBean;
import com.lordarix.task.moudle.home.GoodsDetailActivity;
import com.lordarix.task.moudle.home.OrderConfirmActivity;
import com.lordarix.task.moudle.release.ReleaseActivity;
import com.lordarix.task.moudle.release.ReleaseCommitActivity;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrorex.lawyer.baselibrary.ActivityManager;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliPayActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_zfb_choose)
    ImageView ivZfbChoose;
    @BindView(R.id.ll_zfb_choose)
    LinearLayout llZfbChoose;
    @BindView(R.id.iv_wx_choose)
    ImageView ivWxChoose;
    @BindView(R.id.ll_wx_choose)
    LinearLayout llWxChoose;

    /**
     * Message code that tags Alipay results sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI wxApi;
    /**
     * Created on the UI thread while the activity is constructed, so handleMessage runs there and
     * may show toasts and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showMsg("支付成功");
                        // type selects which earlier screens to close and which event to post. Any
                        // other value skips straight to setting the result and finishing.
                        if (type.equals("releaseTask")) {
                            ActivityManager.getInstance().finishActivity(ReleaseCommitActivity.class);
                            ActivityManager.getInstance().finishActivity(ReleaseActivity.class);
                            EventBus.getDefault().post(new MessageEvent("changeIndex"));
                        } else if (type.equals("chongzhi")){
                            ActivityManager.getInstance().finishActivity(MemberShipActivity.class);
                            ActivityManager.getInstance().finishActivity(OrderConfirmActivity.class);
                            EventBus.getDefault().post(new MessageEvent("update_user"));
                        }else if (type.equals("chargeGoods")){
                            ActivityManager.getInstance().finishActivity(OrderConfirmActivity.class);
                            ActivityManager.getInstance().finishActivity(GoodsDetailActivity.class);
                            EventBus.getDefault().post(new MessageEvent("chargGoods"));

                        }
                        // RESULT_OK is returned to the opener in every successful flow.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showMsg(payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        tvCommonTitle.setText("支付订单");
        // The WeChat API is created and registered once here; callWx later uses it to launch the
        // payment.
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        tvMoney.setText(getIntent().getStringExtra("money"));
        // type keeps its "" default when the intent has none.
        if (getIntent().getStringExtra("type")!=null){
           type=getIntent().getStringExtra("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Payment flow checked throughout: "releaseTask", "chongzhi", "chargeGoods", or "" when none
     * was passed.
     */
    private String type="";

    /**
     * For "chongzhi", the server first returns an order number for the intent's "id", and that
     * data feeds the payment call chosen by payType. On success the dialog is therefore closed by
     * that call's callbacks, not here.
     */
    private void getOrderId(){
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/member/memberOrderNumber")
                .addParam("memberId",getIntent().getStringExtra("id"))
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        if (payType.equals("0")){
                            payForAli(""+bean.getData());
                        }else {
                            payForWx(""+bean.getData());
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        mProgressDilog.dismiss();
                    }
                });
    }

    /**
     * Chooses the WeChat endpoint and id parameter from type: "chargeGoods" uses the pointsMall
     * pair, "releaseTask" the task pair, and everything else the member pair. For example, type
     * "chongzhi" posts userMemberId to member/wxPay.
     */
    private void payForWx(String id) {
        String url="";
        String otherParam="";
        if (type.equals("chargeGoods")){
            url="pointsMall/wxPay";
            otherParam="userPointsMallId";
        }else {
            url="member/wxPay";
            otherParam="userMemberId";
        }
        // This check runs after the if/else, so "releaseTask" replaces the member default chosen
        // there.
        if (type.equals("releaseTask")) {
            url = "task/wxPay";
            otherParam="taskId";
        }
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/" + url)
                .addParam(otherParam, id)
                .execute(new HttpCallBack<WxSignBean>() {
                    @Override
                    public void onSuccess(WxSignBean bean) {
                        mProgressDilog.dismiss();
                        // A code of "1" counts as success. Otherwise the server's message is shown
                        // and no payment starts.
                        if (bean.getCode().equals("1")) {
                            callWx(bean);
                        } else {
                            ToastUtil.showMsg(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                       mProgressDilog.dismiss();

                    }


                });
    }

    /**
     * Copies the server's signed fields one to one into a PayReq. extData carries type along with
     * the request.
     */
    private void callWx(WxSignBean bean){
        PayReq req = new PayReq();
        req.appId = bean.getData().getAppid();
        req.partnerId = bean.getData().getPartnerid();
        req.prepayId = bean.getData().getPrepayid();
        req.packageValue = bean.getData().getPackageX();
        req.nonceStr = bean.getData().getNoncestr();
        req.timeStamp = bean.getData().getTimestamp();
        req.sign = bean.getData().getSign();
        req.extData = type;
        wxApi.sendReq(req);
    }

    /**
     * Makes the same endpoint choice as payForWx in a different order: member by default, replaced
     * by "releaseTask", then by "chargeGoods".
     */
    private void payForAli(String id) {
        String url="member/alipay";
        String otherParam="userMemberId";
        if (type.equals("releaseTask")) {
            url = "task/alipay";
            otherParam="taskId";
        }
        if (type.equals("chargeGoods")){
            url="pointsMall/alipay";
            otherParam="userPointsMallId";
        }
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/" + url)
                .addParam(otherParam, id)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
                            // data holds the signed order string that PayTask.payV2 takes.
                            final String orderInfoStr = bean.getData();
                            // payV2 blocks until the user leaves the Alipay flow, so it runs on a
                            // new thread and hands its result map back through mHandler.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(AliPayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfoStr, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        mProgressDilog.dismiss();
                    }
                });


    }

    /**
     * Selected method: "0" for Alipay (the default) or "1" for WeChat, set by the two choice rows.
     */
    private String payType="0";

    @OnClick({R.id.iv_common_left, R.id.tv_sure, R.id.ll_zfb_choose, R.id.ll_wx_choose})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_sure:
                mProgressDilog.show();
                // With type "", no request is sent.
                if (!type.equals("")) {
                    // "chongzhi" returns early because getOrderId starts the payment itself once
                    // the order number arrives.
                    if (type.equals("chongzhi")){
                        getOrderId();
                        return;
                    }
                    if (payType.equals("0")) {
                        payForAli(getIntent().getStringExtra("id"));
                    } else {
                        payForWx(getIntent().getStringExtra("id"));
                    }
                }
                break;
            case R.id.ll_zfb_choose:
                // Only payType and the check icons change here; nothing is sent until tv_sure is
                // pressed.
                payType = "0";
                ivWxChoose.setImageResource(R.drawable.img_unchoose);
                ivZfbChoose.setImageResource(R.drawable.img_choose);
                break;
            case R.id.ll_wx_choose:
                payType = "1";
                ivWxChoose.setImageResource(R.drawable.img_choose);
                ivZfbChoose.setImageResource(R.drawable.img_unchoose);
                break;
        }
    }

}
