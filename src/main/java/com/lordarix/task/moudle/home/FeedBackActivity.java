/*
 * Collects feedback text and posts it as the content parameter, showing the progress dialog while
 * the request runs. A tap on tv_sure checks the trimmed text, shows the dialog and then calls
 * commit. Both callback paths dismiss the dialog, and only a success with code "1" closes the
 * screen.
 */
package com.lordarix.task.moudle.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

/**
 * 意见反馈 (opened from AboutMoreActivity): sends the typed text; closes once the server takes it.
 */
public class FeedBackActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("意见反馈");
    }

    @OnClick({R.id.iv_common_left, R.id.tv_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_sure:
                // Blank or whitespace-only text is not sent.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.showCenterMsg("请输入反馈内容");
                    return;
                }
                // Shown before the request so that every callback path, success or error, has a
                // dialog to dismiss.
                mProgressDilog.show();
                // For example, "  slow login  " is sent as "slow login". The trim is repeated
                // because the value checked above was not kept.
                commit(etContent.getText().toString().trim());
                break;
        }
    }

    /**
     * Code "1" shows the server message and closes; any other code shows the message and keeps
     * the text for another try.
     */
    private void commit(String content) {
        HttpUtils.with(this).post()
                .url("https://api.example/v1/user/feedback")
                .addParam("content", content)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        // Dismissed before the code check, so the dialog closes whichever way the
                        // request turns out.
                        mProgressDilog.dismiss();
                        ToastUtil.showMsg(bean.getMessage());
                        if (bean.getCode().equals("1")) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // super.onError keeps the base callback's error handling, and the dismiss
                        // after it stops the dialog from staying over the screen when the request
                        // fails.
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }
}
