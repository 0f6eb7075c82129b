/*
 * Shows the bonus coin balance and sends taps to three follow-up screens. The balance comes from
 * getUserInfo, which is called once when the screen's data is set up and again each time the
 * screen restarts. Its listener writes the formatted coin count into tvSy, and the back icon
 * closes the screen.
 */
package com.lordarix.task.moudle.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.UserInfoBean;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.AppUtils;

/**
 * 全民分红: the user's bonus coins and the ways into using them, the dividend records and the
 * lucky draw.
 */
public class DevideMoneyActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_sy)
    TextView tvSy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_devide_money;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("全民分红");
        showCoin();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Using coins on UseMoneyActivity changes the balance, so it is read again on return.
        showCoin();
    }

    /**
     * Sets nothing itself. tvSy changes only when the listener's onSuccess is called with the
     * user's data.
     */
    private void showCoin() {
        getUserInfo(new OnUserInfoSuccessListener() {
            @Override
            public void onSuccess(UserInfoBean.DataBean dataBean) {
                // Only bonusCoin is shown here, and the other user fields are ignored.
                tvSy.setText(AppUtils.format1(dataBean.getBonusCoin()));
            }
        });
    }

    /**
     * One handler serves all four ids, and an id missing from the switch does nothing.
     */
    @OnClick({R.id.iv_common_left, R.id.ll_syshb, R.id.ll_fhjl, R.id.ll_xycj})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.ll_syshb:
                startActivity(new Intent(this, UseMoneyActivity.class));
                break;
            case R.id.ll_fhjl:
                startActivity(new Intent(this, DevideHistoryActivity.class));
                break;
            case R.id.ll_xycj:
                startActivity(new Intent(this, LotteryDrawActivity.class));
                break;
        }
    }
}
