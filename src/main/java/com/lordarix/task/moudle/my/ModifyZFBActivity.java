/*
 * Binds or changes the user's Alipay account after an SMS check. initData pre-fills the phone
 * number and, when an account already exists, the account and name, and picks the title to match.
 * The acv_login view requests a code for the entered phone after checking that all three fields
 * are filled and passing a fast-click guard. tv_save also requires the code and submits the
 * account, name and code. On server code "1" it closes OtherSettingActivity, posts an
 * "update_user" event, sets RESULT_OK and finishes; onDestroy cancels the code view.
 */
package com.lordarix.task.moudle.my;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.UserInfoBean;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.ToastUtil;
import com.lordarix.task.view.AuthCodeView;
import com.valrorex.lawyer.baselibrary.ActivityManager;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import org.greenrobot.eventbus.EventBus;

public class ModifyZFBActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.acv_login)
    AuthCodeView acvLogin;

    @Override
    public void initData() {
        super.initData();
        getUserInfo(new OnUserInfoSuccessListener() {
            @Override
            public void onSuccess(UserInfoBean.DataBean data) {
                etPhone.setText(data.getPhone());
                // An empty account number means bind mode, with only the phone pre-filled.
                // Otherwise the stored account and name are filled in for editing.
                if (TextUtils.isEmpty(data.getAlipayAccountNumber())) {
                    tvCommonTitle.setText("绑定支付宝");
                    tvSave.setText("确定");
                } else {
                    tvCommonTitle.setText("修改支付宝");
                    etAccount.setText(data.getAlipayAccountNumber());
                    etName.setText(data.getAlipayName());
                    etPhone.setText(data.getPhone());

                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_zfb;
    }


    @OnClick({R.id.iv_common_left, R.id.tv_save, R.id.acv_login})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.acv_login:
                // The same three field checks run before sending a code and before saving. They
                // stop at the first empty field, after trimming spaces.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入支付宝姓名");
                    return;
                }
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入手机号码");
                    return;
                }
                // The request is sent only when AppUtils.isFastClick() returns true; otherwise the
                // tap is ignored.
                if (!AppUtils.isFastClick()) {
                    return;
                }
                mProgressDilog.show();
                // The code view is disabled before the request so it cannot be sent again while
                // one is pending. It is enabled again on error or a non-"1" code; on success
                // acvLogin.timeStart() takes over.
                acvLogin.setEnabled(false);
                sendShortMessage();
                break;
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_save:
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入支付宝姓名");
                    return;
                }
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入手机号码");
                    return;
                }
                // Only saving needs the verification code; requesting it does not.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入验证码");
                    return;
                }
                mProgressDilog.show();
                bind();
                break;
            default:
                break;
        }
    }

    /**
     * Sends only the trimmed phone number. The server's message is always shown as a toast,
     * whatever the result code.
     */
    private void sendShortMessage(){
        HttpUtils.with(this)
                .post()
                .url("https://api.example/v1" + "/user/aliCheckCode")
                .addParam("phone", etPhone.getText().toString().trim())
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean info) {
                        ToastUtil.showMsg(info.getMessage());
                        mProgressDilog.dismiss();
                        if (info.getCode().equals("1")) {
                            acvLogin.timeStart();
                        } else {
                            acvLogin.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                        acvLogin.setEnabled(true);
                    }
                });
    }

    /**
     * Posts the trimmed account, name and code. The phone is not part of this request.
     */
    private void bind() {
        HttpUtils.with(this)
                .post()
                .url("https://api.example/v1/user/updateUserAlipay")
                .addParam("alipayAccountNumber", etAccount.getText().toString().trim())
                .addParam("alipayName", etName.getText().toString().trim())
                .addParam("checkCode",etCode.getText().toString().trim())
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean info) {
                        ToastUtil.showMsg(info.getMessage());
                        mProgressDilog.dismiss();
                        // Any code other than "1" keeps the screen open with the server's message
                        // shown, so the user can correct the fields.
                        if (info.getCode().equals("1")) {
                            // OtherSettingActivity is closed and "update_user" is posted before
                            // this screen sets its result and finishes.
                            ActivityManager.getInstance().finishActivity(OtherSettingActivity.class);
                            EventBus.getDefault().post(new MessageEvent("update_user"));
                            ModifyZFBActivity.this.setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the view field has not been assigned by the time
        // the activity is destroyed.
        if (null != acvLogin) {
            acvLogin.cancel();
        }
    }

}
