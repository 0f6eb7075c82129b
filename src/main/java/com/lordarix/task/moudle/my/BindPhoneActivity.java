/*
 * Links a phone number to a sign-in whose openId, nickname and avatar URL arrive as intent extras.
 * The send-code button asks for an SMS code and then leaves the countdown to AuthCodeView. The
 * bind button checks that phone and code are filled in, then asks findPhone. If the server's data
 * is "true", a dialog asks for an invitation code first; otherwise bind posts at once with yqm
 * left empty. A successful bind stores the token, opens MainActivity and closes both LoginActivity
 * and this screen.
 */
package com.lordarix.task.moudle.my;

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

import com.lordarix.task.LoginActivity;
import com.lordarix.task.MainActivity;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.WxLoginBean;
import com.lordarix.task.utils.DisplayUtils;
import com.lordarix.task.utils.ToastUtil;
import com.lordarix.task.view.AuthCodeView;
import com.valrorex.lawyer.baselibrary.ActivityManager;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.acv_login)
    AuthCodeView acvLogin;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_zw)
    TextView tvZw;
    @BindView(R.id.et_yqm)
    EditText et_yqm;
    @Override
    public int getLayoutId() {
        // Uses the activity_bind_alipay layout, which must hold every view id bound above.
        return R.layout.activity_bind_alipay;
    }

    /**
     * Invitation code sent by bind. It stays empty unless the dialog in showTipsDialog fills it,
     * so bind never sends a null code.
     */
    private String yqm="";

    @Override
    public void initData() {
        tvCommonTitle.setText("绑定手机号");

        
    }



    @OnClick({R.id.iv_common_left, R.id.acv_login, R.id.tv_bind})
    public void click( View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.acv_login:
                // The phone number is trimmed before both the check and the request, so input made
                // only of spaces counts as empty.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入手机号码");
                    return;
                }
                mProgressDilog.show();
                // The button is disabled before the request so that repeated taps can't send
                // several codes. Only a failed reply or error enables it again; on success the
                // countdown takes over.
                acvLogin.setEnabled(false);
                sendShortMessage(acvLogin,etPhone.getText().toString().trim());
                break;
            case R.id.tv_bind:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入手机号码");
                    return;
                }
                // Both fields must be filled before the lookup. The code itself is checked only by
                // the server during bind.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入验证码");
                    return;
                }
                mProgressDilog.show();
                // The progress dialog shown here stays up through findPhone and into bind, which
                // dismisses it.
                findPhone(etPhone.getText().toString().trim());
                break;
        }
    }

    private void sendShortMessage(AuthCodeView authCodeView, String phone) {

        HttpUtils.with(this).post().url("http://api.example/v1/user/WxCheckCode")
                .addParam("phone",phone)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        ToastUtil.showMsg(bean.getMessage());
                        // Code "1" starts the countdown on the code button; any other code makes
                        // the button tappable again at once.
                        if (bean.getCode().equals("1")) {
                            authCodeView.timeStart();

                        }else{
                            authCodeView.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                        authCodeView.setEnabled(true);
                    }
                });
    }

    private void findPhone(String phone) {
        HttpUtils.with(this).post().url("http://api.example/v1/user/findPhone")
                .addParam("phone", phone)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        if (bean.getCode().equals("1")) {
                            // Data "true" sends the user to the invitation-code dialog before
                            // binding; any other value binds straight away with the current yqm.
                            if (bean.getData().equals("true")) {
                                showTipsDialog(etPhone.getText().toString().trim());
                            } else {
                                bind();
                            }
                        } else {
                            // A non-"1" code ends the flow here with no message, and only the
                            // spinner is closed.
                            mProgressDilog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    public void showTipsDialog(String phone) {
        // Built with setOutsideCancel(false), so a tap outside doesn't close it; it is sized to
        // 70% of the screen width. For example, a 1080-pixel-wide screen gives 756.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_yqm)
                .setOutsideCancel(false)
                .setWidthAndHeight(DisplayUtils.getScreenWidth(this) * 70 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        EditText et=dialog.getView(R.id.tv_dialog_content);
        dialog.setOnClickListener(R.id.tv_dialog_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty invitation code keeps the dialog open and shows a prompt. Only filled
                // text is stored in yqm before bind runs.
                if(TextUtils.isEmpty(et.getText().toString().trim())){
                    ToastUtil.showMsg("请输入邀请码");
                    return;
                }
                dialog.dismiss();
                mProgressDilog.show();
                yqm=et.getText().toString().trim();
                bind();
            }
        });
        dialog.show();

    }

    private void bind() {


        // Reads phone and code again from the fields at send time, so edits made while the dialog
        // was open are the ones sent.
        HttpUtils.with(this).post().url("http://api.example/v1/user/WxPhone")
                .addParam("phone", etPhone.getText().toString().trim())
                .addParam("openId", getIntent().getStringExtra("openId"))
                .addParam("nickname", getIntent().getStringExtra("nickName"))
                .addParam("headimgurl", getIntent().getStringExtra("headUrl"))
                .addParam("checkCode", etCode.getText().toString().trim())
                .addParam("invitationCode", yqm)
                .execute(new HttpCallBack<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean bean) {
                        ToastUtil.showMsg(bean.getMessage());
                        mProgressDilog.dismiss();
                        // On code "1" the token is saved with commit before MainActivity opens,
                        // and LoginActivity is finished through ActivityManager so the back key
                        // doesn't return to sign-in.
                        if(bean.getCode().equals("1")){
                            SharePreferenceUtil.getInstance().saveString("token",bean.getToken()).commit();
                            startActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
                            ActivityManager.getInstance().finishActivity(LoginActivity.class);
                            finish();
                        }else{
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is checked for null before calling cancel, which stops the code-button
        // countdown begun by timeStart once the screen is destroyed.
        if(acvLogin!=null){
            acvLogin.cancel();
        }
    }
}
