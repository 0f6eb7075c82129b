/*
 * Loads the user's team with one request when the screen opens and shows either the team card or a
 * message in its place. initData sets the title, shows the base class's progress dialog and calls
 * questMyTeam. The callback dismisses the dialog and switches between llRoot (picture, name,
 * slogan, member count) and tvMsgText. The back arrow only finishes the screen.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.MyTeamBean;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

/**
 * 我的战队: the user's team with its picture, name, slogan, background text and member count.
 */
public class MyWarbandActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_zdbj)
    ImageView ivZdbj;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_kh)
    TextView tvKh;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_msg_text)
    TextView tvMsgText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_warband;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("我的战队");
        mProgressDilog.show();
        questMyTeam();
    }

    private void questMyTeam() {
        // A POST with no parameters; the response is parsed into MyTeamBean.
        HttpUtils.with(this).post()
                .url("https://api.example/v1/team/myTeam")
                .execute(new HttpCallBack<MyTeamBean>() {
                    @Override
                    public void onSuccess(MyTeamBean bean) {
                        mProgressDilog.dismiss();
                        // The team is shown only on code "1" with data; otherwise the server's
                        // message (e.g. that the user has no team) is toasted and left in place of
                        // the team.
                        if (bean.getCode().equals("1") && bean.getData() != null) {
                            MyTeamBean.DataBean data = bean.getData();
                            // Each branch shows one of llRoot and tvMsgText and hides the other.
                            llRoot.setVisibility(View.VISIBLE);
                            tvMsgText.setVisibility(View.GONE);
                            tvName.setText(data.getUserTeamName());
                            tvKh.setText(data.getUserTeamSlogan());
                            // The member count gets the 人 suffix, e.g. 12 becomes "12人".
                            tvNum.setText(data.getMemberCount() + "人");
                            // Team picture, loaded into iv_zdbj through ImageLoader with this
                            // activity as context.
                            ImageLoader.loagImg(MyWarbandActivity.this, data.getUserTeamImg(), ivZdbj);
                        } else {
                            ToastUtil.showMsg(bean.getMessage());
                            llRoot.setVisibility(View.GONE);
                            tvMsgText.setVisibility(View.VISIBLE);
                            tvMsgText.setText(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // HttpCallBack's own handling runs first; then the dialog is dismissed and
                        // the retry text is set.
                        super.onError(e);
                        mProgressDilog.dismiss();
                        tvMsgText.setText("加载失败，请稍后重试");
                    }
                });
    }

    /**
     * Only the back arrow is bound; it closes the screen.
     */
    @OnClick({R.id.iv_common_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
        }
    }
}
