/*
 * Drives the login screen. initData registers a connectivity receiver and an EventBus subscriber,
 * installs a custom SecVerify authorization-page adapter and, on supported devices, starts
 * pre-verification, whose outcome is kept in isPreSuccess. A quick-login tap checks mobile data
 * and then either opens the authorization page through verify or retries preVerify. The verify
 * callback only records the result; the page-close callback posts it to logins. A server code "2"
 * leads to an invitation-code dialog and a second request, while code "1" from either request
 * saves the token and opens MainActivity.
 */
package com.lordarix.task;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.UiLocationHelper;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.lordarix.task.adapter.DialogAdapter;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.WxLoginBean;
import com.lordarix.task.receiver.NetworkReceiver;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.DisplayUtils;
import com.lordarix.task.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    /**
     * Set by the verify callback when it gets non-null data. The page-close callback reads it to
     * supply the token, opToken and operator to logins.
     */
    public VerifyResult mVerifyResult;
    /**
     * True only after verify completes with data, and cleared on cancel or failure. The page-close
     * callback checks it to decide whether to post the login request.
     */
    private boolean isLoginSuccess;
    /**
     * Holds the latest preVerify outcome. The quick-login button opens the authorization page only
     * while this is true; otherwise it starts preVerify again.
     */
    private boolean isPreSuccess;
    /**
     * Registered in initData and unregistered in onDestroy. The two calls must stay paired,
     * because unregisterReceiver throws for a receiver that is not registered.
     */
    private NetworkReceiver receiver = new NetworkReceiver();
    // 收到 noToken 事件时置为 true
    private boolean isNoToken;
    private String TAG = "tag";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    public void initData() {
        super.initData();
        ivCommonLeft.setVisibility(View.GONE);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
        // Paired with the unregister in onDestroy, so getEventBusMsg stops receiving events once
        // the activity is destroyed.
        EventBus.getDefault().register(this);
        //自定义授权页
        SecVerify.setAdapterClass(DialogAdapter.class);
        // On unsupported devices isPreSuccess stays false, and the quick-login tap returns early
        // anyway.
        if (SecVerify.isVerifySupport()) {
            preVerify();
        }
    }

    /**
     * Runs on the main thread. A "changeNetwork" event re-runs preVerify so that pre-verification
     * is refreshed after a connectivity change, and "noToken" only sets isNoToken. Other names are
     * ignored, and a null name would throw at equals.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(MessageEvent event) {
        if (event.getName().equals("changeNetwork")) {
            preVerify();
        } else if (event.getName().equals("noToken")) {
            isNoToken = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
        // Closes any SecVerify authorization page still open so that it does not outlive this
        // activity.
        SecVerify.finishOAuthPage();
    }

    /**
     * 预登录
     */
    private void preVerify() {
        // Asynchronous: the result only lands in isPreSuccess, so a caller cannot rely on it right
        // after this returns, which is why the button handler shows a wait toast instead.
        SecVerify.preVerify(new OperationCallback<Object>() {
            @Override
            public void onComplete(Object data) {
                Log.e("tag", "预登录成功");
                isPreSuccess = true;
            }

            @Override
            public void onFailure(VerifyException e) {
                // With isPreSuccess false, the next quick-login tap retries preVerify instead of
                // calling verify.
                mProgressDilog.dismiss();
                isPreSuccess = false;

                Throwable cause = e.getCause();
                String innerError = null;
                if (cause != null) {
                    innerError = cause.getMessage();
                }
                Log.e("tag", "preVerify failed", e);
                // Builds, for example, "错误码: <code>\n错误信息: <message>", and adds the cause's
                // message as a third line only when it is non-empty. The text is only logged,
                // never shown to the user.
                String errorMsg = "错误码: " + e.getCode() + "\n错误信息: " + e.getMessage();
                if (!TextUtils.isEmpty(innerError)) {
                    errorMsg += "\n详细信息: " + innerError;
                }
                Log.e("tag", errorMsg);
            }
        });
    }


    /**
     * Calls the hidden getMobileDataEnabled through reflection on the activity's own
     * ConnectivityManager. Any exception, including unboxing a null result inside the try, is
     * printed and true is returned, so quick login goes ahead instead of being blocked.
     */
    public boolean isMobileEnabled(Context context) {
        try {
            //获取ConnectivityManager
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            //反射ConnectivityManager中hide的方法getMobileDataEnabled，可以获取data
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            // The method is not public API, so access must be forced before invoke.
            method.setAccessible(true);

            return (Boolean) method.invoke(cm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @OnClick({R.id.tv_login, R.id.tv_other_login, R.id.tv_wx_login})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Without SecVerify support the tap does nothing.
                if (!SecVerify.isVerifySupport()) {
                    return;
                }

                //未开启移动数据时，提示切换至其他方式登录
                if (!isMobileEnabled(this)) {
                    // Confirming opens OtherLoginActivity, and this activity stays open beneath
                    // it.
                    showTipsDialog("您未打开移动网络，无法使用快捷登录，是否为您切换至其他方式登录？", new OnDialogSureListener() {
                        @Override
                        public void onSure() {
                            startActivity(new Intent(LoginActivity.this, OtherLoginActivity.class));
                        }
                    });
                    return;
                }
                // verify runs only after a successful pre-verification. Otherwise preVerify starts
                // again, and the user must tap again once it has finished.
                if (isPreSuccess) {
                    // This progress dialog is dismissed when the authorization page opens, or when
                    // verify completes or fails.
                    mProgressDilog.show();
                    verify();
                } else {
                    preVerify();
                    ToastUtil.showMsg("正在初始化，请稍等...");
                }
                break;
            case R.id.tv_wx_login:
                authorize();
                break;
            case R.id.tv_other_login:
                startActivity(new Intent(this, OtherLoginActivity.class));
                break;
        }
    }

    private void authorize() {
        if (!AppUtils.isWeixinAvilible(this)) {
            ToastUtil.showMsg("请先安装微信客户端！");
            return;
        }
        // createWXAPI and registerApp are given the same app id string before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        //发送授权
        SendAuth.Req request = new SendAuth.Req();
        // Requests user-profile authorization, with state set to the fixed string "none".
        request.scope = "snsapi_userinfo";
        request.state = "none";
        api.sendReq(request);
    }

    /**
     * 一键登录
     */
    private void verify() {

        //设置授权页事件回调
        SecVerify.OtherOAuthPageCallBack(new OAuthPageEventCallback() {
            @Override
            public void initCallback(OAuthPageEventResultCallback cb) {
                cb.pageOpenCallback(new PageOpenedCallback() {
                    @Override
                    public void handle() {
                        mProgressDilog.dismiss();//授权页一打开就取消网络加载框
                        Log.i(TAG, (System.currentTimeMillis() + " pageOpened"));
                    }
                });
                cb.loginBtnClickedCallback(new LoginBtnClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, (System.currentTimeMillis() + " loginBtnClicked"));
                    }
                });
                cb.agreementPageClosedCallback(new AgreementPageClosedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, (System.currentTimeMillis() + " agreementPageClosed"));
                    }
                });
                cb.agreementPageOpenedCallback(new AgreementClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, (System.currentTimeMillis() + " agreementPageOpened"));
                    }
                });
                cb.cusAgreement1ClickedCallback(new CusAgreement1ClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, (System.currentTimeMillis() + " cusAgreement1ClickedCallback"));
                    }
                });
                cb.cusAgreement2ClickedCallback(new CusAgreement2ClickedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, (System.currentTimeMillis() + " cusAgreement2ClickedCallback"));
                    }
                });
                cb.checkboxStatusChangedCallback(new CheckboxStatusChangedCallback() {
                    @Override
                    public void handle(boolean status) {
                        Log.i(TAG, (System.currentTimeMillis() + " current status is " + status));
                    }
                });
                cb.pageCloseCallback(new PageClosedCallback() {
                    @Override
                    public void handle() {
                        Log.i(TAG, (System.currentTimeMillis() + " pageClosed"));
                        // Login waits until the page closes. If onComplete recorded success and a
                        // result exists, the progress dialog is shown and that result's token,
                        // opToken and operator go to logins.
                        if (isLoginSuccess) {
                            if (mVerifyResult != null) {
                                mProgressDilog.show();
                                logins(mVerifyResult.getToken(), mVerifyResult.getOpToken(), mVerifyResult.getOperator());
                            }
                        }
                        // After every close, the positions recorded by UiLocationHelper are logged
                        // one integer per line. A null map ends the loop early, and null or empty
                        // lists are skipped.
                        HashMap<String, List<Integer>> viewLocations = UiLocationHelper.getInstance().getViewLocations();
                        if (viewLocations == null) {
                            return;
                        }
                        for (String key : viewLocations.keySet()) {
                            List<Integer> xywh = viewLocations.get(key);
                            if (xywh == null || xywh.size() <= 0) {
                                continue;
                            }
                            for (int i : xywh) {
                                Log.i(TAG, i + " xywh");
                            }
                        }

                    }
                });
            }
        });

        // Opens the authorization page. These callbacks only update state and dialogs; the server
        // login itself happens in the page-close callback above.
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onOtherLogin() {
            }

            @Override
            public void onUserCanceled() {
                // Clearing the flag on cancel keeps the following page close from triggering
                // logins.
                isLoginSuccess = false;
            }

            @Override
            public void onComplete(VerifyResult data) {
                mProgressDilog.dismiss();
                // The result is stored, the success flag set and the result logged only for
                // non-null data.
                if (data != null) {
                    Log.d(TAG, "verify result received");
                    isLoginSuccess = true;
                    mVerifyResult = data;
                    Log.i("tag", ("登录成功"));
                    // Token and opToken are logged as "***" when present and as empty text
                    // otherwise, so the log shows only whether each came back. The operator is
                    // logged in full.
                    Log.i("tag", ("data=token=" + (TextUtils.isEmpty(data.getToken()) ? "" : "***")));
                    Log.i("tag", ("data= optoken=" + (TextUtils.isEmpty(data.getOpToken()) ? "" : "***")));
                    Log.i("tag", ("data= operator=" + data.getOperator()));
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                // Both the activity's dialog and the SDK's CommonProgressDialog are dismissed. The
                // cleared flag stops the page-close callback from posting a login.
                mProgressDilog.dismiss();
                isLoginSuccess = false;
                CommonProgressDialog.dismissProgressDialog();

                Log.e("tag", "verify failed", e);
                int code = e.getCode();
                String errorMsg = e.getMessage();
                Throwable cause = e.getCause();
                String innerMsg = null;
                if (cause != null) {
                    innerMsg = cause.getMessage();
                }
                String errorTotalMsg = "错误码: " + code + "\n错误信息: " + errorMsg;
                if (!TextUtils.isEmpty(innerMsg)) {
                    errorTotalMsg += "\n详细信息: " + innerMsg;
                }
                Log.e("tag", errorTotalMsg);
            }
        });
    }

    /**
     * Posts the carrier token, opToken and operator to the login endpoint. Response code "2" opens
     * the invitation dialog, and the response's data becomes the phone later sent to
     * invitationCode. Code "1" saves the token and opens MainActivity; any other code toasts the
     * server's message.
     */
    private void logins(String token, String opToken, String operator) {
        HttpUtils.with(this).post()
                .url("https://api.example/v1/user/Login")
                .addParam("token", token)
                .addParam("opToken", opToken)
                .addParam("operator", operator)
                .execute(new HttpCallBack<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean resultBean) {
                        mProgressDilog.dismiss();
                        // With code "2", getData() is passed on as the phone number that the
                        // invitation dialog later sends to invitationCode.
                        if (resultBean.getCode().equals("2")) {
                            showTipsDialog(resultBean.getData());
                        } else if (resultBean.getCode().equals("1")) {

                            // commit writes the token synchronously before MainActivity starts,
                            // and finish removes this screen from the back stack.
                            SharePreferenceUtil.getInstance()
                                    .saveString("token", resultBean.getToken()).commit();
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            ToastUtil.showMsg(resultBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // The base callback's error handling runs first, then the dialog shown
                        // before the request is dismissed.
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    /**
     * Sends the phone and the entered code. Only response code "1" saves the token and moves on;
     * any other code toasts the server's message. mProgressDilog is dismissed on every response
     * and on a failed request.
     */
    private void invitationCode(String phone, String invitationCode) {
        HttpUtils.with(this).post()
                .url("https://api.example/v1/user/invitationCode")
                .addParam("phone", phone)
                .addParam("invitationCode", invitationCode)
                .execute(new HttpCallBack<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean resultBean) {
                        mProgressDilog.dismiss();
                        if (resultBean.getCode().equals("1")) {
                            // Same success path as logins: the token is saved synchronously, then
                            // MainActivity starts and this screen finishes.
                            SharePreferenceUtil.getInstance()
                                    .saveString("token", resultBean.getToken()).commit();
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            ToastUtil.showMsg(resultBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    /**
     * tel is the value carried from the code "2" login response. The dialog cannot be cancelled by
     * tapping outside and is 70% of the screen width; for example, a 1080-pixel-wide screen gives
     * 1080 * 70 / 100 = 756.
     */
    public void showTipsDialog(String tel) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_yqm)
                .setOutsideCancel(false)
                .setWidthAndHeight(DisplayUtils.getScreenWidth(this) * 70 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // 邀请码输入框
        EditText et = dialog.getView(R.id.tv_dialog_content);

        dialog.setOnClickListener(R.id.tv_dialog_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only code shows a toast and leaves the dialog open for
                // another try.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入邀请码");
                    return;
                }
                dialog.dismiss();
                // The dialog closes before the request, and the progress shown here is dismissed
                // by invitationCode's response or error handler.
                mProgressDilog.show();
                invitationCode(tel,et.getText().toString().trim());
            }
        });
        dialog.show();
    }
}
