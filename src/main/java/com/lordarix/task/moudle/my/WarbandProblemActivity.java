/*
 * Shows a static team questions screen whose only action is the back icon, which closes it.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;

/**
 * 战队问题
 */
public class WarbandProblemActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @Override
    public void initData() {
        // Sets the header title to the screen's Chinese name.
        tvCommonTitle.setText("战队问题");
    }

    @OnClick({R.id.iv_common_left})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The activity_wardband_problem layout must contain the three ids bound in
        // WarbandProblemActivity_ViewBinding.
        return R.layout.activity_wardband_problem;
    }
}
