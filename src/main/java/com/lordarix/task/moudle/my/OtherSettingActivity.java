/*
 * Settings screen that opens AddressManagerActivity, RealNameAuthenticationActivity or
 * ModifyZFBActivity, and logs the user out after a confirmation dialog. initData sets the header
 * title and changes the tv_bind_alipay label only when the launching intent carries no
 * alipayAccountNumber. click dispatches on each bound id, and the logout path blanks the stored
 * userId and token before starting LoginActivity.
 */
package com.lordarix.task.moudle.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.LoginActivity;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.support.OnDialogSureListener;
import com.valrorex.lawyer.baselibrary.ActivityManager;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;

public class OtherSettingActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_bind_alipay)
    TextView tv_bind_alipay;

    @Override
    public void initData() {
        tvCommonTitle.setText("其他设置");

        // Both a missing extra (null) and an empty string take this branch; any other value leaves
        // the label as the layout defines it.
        if (TextUtils.isEmpty(getIntent().getStringExtra("alipayAccountNumber")))
            tv_bind_alipay.setText("绑定支付宝");

    }

    @OnClick({R.id.iv_common_left, R.id.ll_glshdz, R.id.ll_xgzfbzh, R.id.ll_smrz, R.id.tv_logout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.ll_glshdz:
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            case R.id.ll_smrz:
                startActivity(new Intent(this, RealNameAuthenticationActivity.class));
                break;
            case R.id.ll_xgzfbzh:
                startActivity(new Intent(this, ModifyZFBActivity.class));
                break;
            case R.id.tv_logout:
                showTipsDialog("是否退出登录？", new OnDialogSureListener() {
                    @Override
                    public void onSure() {
                        // userId and token are overwritten with empty strings and committed before
                        // exitApp runs, so the next read of either key returns an empty value.
                        SharePreferenceUtil.getInstance().saveString("userId", "").commit();
                        SharePreferenceUtil.getInstance().saveString("token", "").commit();
                        ActivityManager.getInstance().exitApp();
                        Intent intent = new Intent(OtherSettingActivity.this, LoginActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets the login screen start as a new task, after
                        // exitApp has already been called on the app's ActivityManager.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_other_setting;
    }
}
