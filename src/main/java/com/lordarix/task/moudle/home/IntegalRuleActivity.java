/*
 * Shows the points-rules screen under a translucent status bar with a fixed title; the back view
 * closes it.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.valrorex.lawyer.baselibrary.utils.StatusBarUtil;

public class IntegalRuleActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_zw)
    TextView tvZw;

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setActivityTransluctent(this);
        tvCommonTitle.setText("积分规则");
        // Runs after the status bar is made translucent, passing tvZw to the base class's
        // resetTittleHeight.
        resetTittleHeight(tvZw);
    }
    @OnClick(R.id.iv_common_left)
    public void click(View view){
        if (view.getId()==R.id.iv_common_left){
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integal_rule;
    }
}
