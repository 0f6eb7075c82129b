/*
 * Lets the user commit a number of coins, typed into etShb, to a reward pool, and first opens a
 * coin mode if the account has not done so. initData loads user info, shows the balance in tvSy
 * and stores the mode flag in type. click checks the entered amount and the flag, then either asks
 * to open the mode (openShb) or posts the amount (userShb). Both requests show the progress dialog
 * before they start and dismiss it in onSuccess and in onError. On a success code of "1", both
 * reload user info so that tvSy and type match the server's new state.
 */
package com.lordarix.task.moudle.home;

import android.content.Intent;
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
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

public class UseMoneyActivity extends BaseMoudleActivity {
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
    @BindView(R.id.tv_sy)
    TextView tvSy;
    @BindView(R.id.et_shb)
    EditText etShb;
    @BindView(R.id.tv_ljsy)
    TextView tvLjsy;
    /**
     * Holds getBonusType() from the latest user info, and click treats 0 as "mode not opened". It
     * stays at 0 until the first user-info callback arrives, so a tap before then is handled as
     * not opened.
     */
    private int type;//开通类型：0-未开通

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_money;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("使用山海币");
        tvCommonRight.setVisibility(View.VISIBLE);
        tvCommonRight.setText("收支记录");
        getUserInfo(new OnUserInfoSuccessListener() {
            @Override
            public void onSuccess(UserInfoBean.DataBean dataBean) {
                tvSy.setText(dataBean.getBonusCoin() + "");
                type = dataBean.getBonusType();
            }
        });
        // Attaches the base class's input watcher to the amount field, passing null as the second
        // argument.
        priceTextWatcher(etShb,null);
    }

    @OnClick({R.id.iv_common_left, R.id.tv_common_right, R.id.tv_ljsy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_common_right:
                startActivity(new Intent(this, ShouZhiHistoryActivity.class));
                break;
            case R.id.tv_ljsy:
                // Only emptiness is checked: input of spaces alone counts as empty after trim, and
                // any other text is sent as is to userShb.
                if (TextUtils.isEmpty(etShb.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入山海币数量");
                    return;
                }
                // When the mode is not open, the user must confirm a dialog saying that opening
                // costs one coin. Confirming opens the mode instead of spending, and the amount
                // stays in the field for a later tap.
                if (type==0){
                    showTipsDialog("您未开通山海币模式，需消耗1币开通。", new OnDialogSureListener() {
                        @Override
                        public void onSure() {
                            mProgressDilog.show();
                            openShb();
                        }
                    });
                    return;
                }
                // The dialog is shown before the request starts; each userShb callback dismisses
                // it.
                mProgressDilog.show();
                userShb();
                break;
        }
    }
    private void userShb() {
        HttpUtils.with(this).post().url("http://api.example/v1/user/participateInShanhaicoinToShareRewards")
                .addParam("bonusCoin",etShb.getText().toString().trim())
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean commonBean) {
                        mProgressDilog.dismiss();
                        // "1" marks success; any other code shows the server's message and leaves
                        // the entered amount in place.
                        if (commonBean.getCode().equals("1")) {
                            showTipDialog("使用成功");
                            // The field is cleared and user info reloaded, so tvSy shows the
                            // balance after the spend.
                            etShb.setText("");
                            getUserInfo(new OnUserInfoSuccessListener() {
                                @Override
                                public void onSuccess(UserInfoBean.DataBean dataBean) {
                                    tvSy.setText(dataBean.getBonusCoin() + "");
                                    type = dataBean.getBonusType();
                                }
                            });
                        } else {
                            showTipDialog(commonBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // The error path only dismisses the dialog after the base handling; the
                        // field and type keep their values.
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    private void openShb() {
        // Sent with no parameters. On success, type is refreshed from user info, so the next tap
        // on tv_ljsy goes to userShb if the server now reports a non-zero type.
        HttpUtils.with(this).post()
                .url("http://api.example/v1/user/openShanhaijingMode")
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean commonBean) {
                        mProgressDilog.dismiss();
                        if (commonBean.getCode().equals("1")) {
                            showTipDialog("开通成功");
                            getUserInfo(new OnUserInfoSuccessListener() {
                                @Override
                                public void onSuccess(UserInfoBean.DataBean dataBean) {
                                    tvSy.setText(dataBean.getBonusCoin() + "");
                                    type = dataBean.getBonusType();
                                }
                            });
                        } else {
                            showTipDialog(commonBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }
}
