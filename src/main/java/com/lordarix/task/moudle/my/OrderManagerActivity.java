/*
 * Shows a menu screen with three rows, each opening a separate screen (ChargeGoodsOrderActivity,
 * TipOffOrderActivity or CashOrderActivity), plus a left header icon that closes it. getLayoutId
 * supplies the layout, initData sets the header title, and click routes each bound view id to its
 * destination.
 */
package com.lordarix.task.moudle.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;

public class OrderManagerActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;

    @Override
    public void initData() {
        tvCommonTitle.setText("订单管理");
    }

    /**
     * Every id listed here must exist in activity_order_mananger, because the binding looks each
     * one up as required and fails at bind time if one is missing.
     */
    @OnClick({R.id.iv_common_left, R.id.ll_dhspdd, R.id.ll_wqjb, R.id.ll_txdd})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.ll_dhspdd:
                startActivity(new Intent(this, ChargeGoodsOrderActivity.class));
                break;
            case R.id.ll_wqjb:
                startActivity(new Intent(this, TipOffOrderActivity.class));
                break;
            case R.id.ll_txdd:
                startActivity(new Intent(this, CashOrderActivity.class));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_mananger;
    }
}
