/*
 * Logs a user in with a phone number and an SMS code. The code button posts the phone to a
 * check-code endpoint. The bind button posts the phone and code to a code-login endpoint. A reply
 * code of "2" opens a dialog asking for an invitation code, which is then posted together with the
 * phone the server returned. Each successful login path saves the token under "token", starts
 * MainActivity and finishes this screen. The inherited mProgressDilog is shown before every
 * request and dismissed in each callback.
 */
package com.lordarix.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.WxLoginBean;
import com.lordarix.task.utils.DisplayUtils;
import com.lordarix.task.utils.ToastUtil;
import com.lordarix.task.view.AuthCodeView;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

public class OtherLoginActivity extends BaseMoudleActivity {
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
    @BindView(R.id.tv_zw)
    TextView tvZw;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * The code-request button, disabled while its request is in flight.
     */
    @BindView(R.id.acv_login)
    AuthCodeView acvLogin;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_login;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("登录");
    }

    /**
     * All three views reach this method through the binding class, and the view id picks the
     * branch.
     */
    @OnClick({R.id.iv_common_left, R.id.tv_bind, R.id.acv_login})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_bind:
                // Inputs are trimmed before the emptiness check, so a field holding only spaces
                // counts as empty and no request is sent.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入验证码");
                    return;
                }
                // The progress dialog is shown before bind() so it covers the request, and both of
                // bind()'s callbacks dismiss it.
                mProgressDilog.show();
                bind();
                break;
            case R.id.acv_login:
                // Only the phone is needed to request a code; the code field is not checked on
                // this path.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入手机号码");
                    return;
                }
                mProgressDilog.show();
                // Disabling the button before the request keeps further taps from sending
                // duplicate requests. sendShortMessage re-enables it on a reply other than "1" or
                // on an error, and otherwise calls timeStart() on it.
                acvLogin.setEnabled(false);
                sendShortMessage(acvLogin, etPhone.getText().toString().trim());
                break;
        }
    }

    /**
     * Asks the server to send a code to phone. The server message is toasted on every successful
     * reply, whatever its code.
     */
    private void sendShortMessage(final AuthCodeView authCodeView, String phone) {
        HttpUtils.with(this)
                .post()
                .url("https://app.example/v1/user/WxCheckCode")
                .addParam("phone", phone)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        ToastUtil.showMsg(bean.getMessage());
                        // Only "1" counts as sent. For example, a reply of "0" re-enables the
                        // button so the user can ask again.
                        if (bean.getCode().equals("1")) {
                            authCodeView.timeStart();
                        } else {
                            authCodeView.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // The base handling runs first. The dialog is then dismissed and the
                        // button re-enabled, so a failed request does not leave the button
                        // disabled.
                        super.onError(e);
                        mProgressDilog.dismiss();
                        authCodeView.setEnabled(true);
                    }
                });
    }

    /**
     * Sends the trimmed phone and code. Code "2" opens the invitation dialog with bean.getData()
     * as its phone; code "1" saves the token and opens MainActivity; any other code shows the
     * server message.
     */
    private void bind() {
        // Phone and code are read from the fields again at request time, not taken from the values
        // checked in click.
        HttpUtils.with(this)
                .post()
                .url("https://app.example/v1/user/codeLogin")
                .addParam("phone", etPhone.getText().toString().trim())
                .addParam("checkCode", etCode.getText().toString().trim())
                .execute(new HttpCallBack<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean bean) {
                        mProgressDilog.dismiss();
                        // With code "2" the invitation request uses the number the server returned
                        // in data, not the text in the phone field.
                        if (bean.getCode().equals("2")) {
                            showTipsDialog(bean.getData());
                        } else if (bean.getCode().equals("1")) {
                            // The token is saved before MainActivity starts and this activity
                            // finishes, so Back from MainActivity does not return to login.
                            SharePreferenceUtil.getInstance().saveString("token", bean.getToken()).commit();
                            startActivity(new Intent(OtherLoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            ToastUtil.showMsg(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // Only the progress dialog is dismissed; both fields keep their text so
                        // the user can retry.
                        mProgressDilog.dismiss();
                    }
                });
    }

    /**
     * The caller shows mProgressDilog before calling, and both callbacks dismiss it. Only code "1"
     * logs in; any other code shows the server message.
     */
    private void invitationCode(String phone, String invitationCode) {
        HttpUtils.with(this)
                .post()
                .url("https://app.example/v1/user/invitationCode")
                .addParam("phone", phone)
                .addParam("invitationCode", invitationCode)
                .execute(new HttpCallBack<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean bean) {
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
                            SharePreferenceUtil.getInstance().saveString("token", bean.getToken()).commit();
                            startActivity(new Intent(OtherLoginActivity.this, MainActivity.class));
                            finish();
                        } else {
                            ToastUtil.showMsg(bean.getMessage());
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
     * Builds a dialog that cannot be dismissed by touching outside, holding an input for the
     * invitation code. Its width is 70% of the screen, e.g. 1080 * 70 / 100 = 756 px, and its
     * height wraps its content.
     */
    public void showTipsDialog(String phone) {
        final AlertDialog dialog = new AlertDialog.Builder(OtherLoginActivity.this)
                .setContentView(R.layout.dialog_yqm)
                .setOutsideCancel(false)
                .setWidthAndHeight(DisplayUtils.getScreenWidth(this) * 70 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // The field is looked up once and captured by the listener, so the listener reads its text
        // at the moment of the tap.
        EditText et = dialog.getView(R.id.tv_dialog_content);
        dialog.setOnClickListener(R.id.tv_dialog_sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or all-space entry only shows a toast and leaves the dialog open for
                // another try.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入邀请码");
                    return;
                }
                // The dialog closes before the request, so a rejected invitation code leaves no
                // dialog open. The user must run the code login again to see it.
                dialog.dismiss();
                mProgressDilog.show();
                invitationCode(phone, et.getText().toString().trim());
            }
        });
        dialog.show();
    }
}
