/*
 * Shows the activity_privacy_policy layout with a header title and closes when the left header
 * icon is clicked.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;

public class PrivacyPolicyActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;

    @Override
    public void initData() {
        tvCommonTitle.setText("隐私政策");
    }

    /**
     * Only the left icon is bound to click, so the switch has this single case; ivCommonRight is
     * bound as a field but gets no listener.
     */
    @OnClick(R.id.iv_common_left)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }
}
