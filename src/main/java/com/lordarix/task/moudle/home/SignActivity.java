/*
 * Loads the user's sign-in day count and the status of five new-user tasks with one request and
 * shows them on a fixed layout. initData sets the title, shows the base class's progress dialog
 * and sends the request. The callback dismisses the dialog and, on code "1", writes the counts and
 * hands each task's status to setStatus, which picks the label and color. Nothing reloads
 * afterwards; the back arrow, wired through the generated binding, only finishes the screen.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.NewTaskBean;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

/**
 * 每日签到: the user's sign-in days and the progress of the new-user tasks, loaded once when the
 * screen opens. Opened from the sign-in entries on Home.
 */
public class SignActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.tv_complete_number)
    TextView tvCompleteNumber;
    @BindView(R.id.tv_gold_rush)
    TextView tvGoldRush;
    @BindView(R.id.tv_starting_mission)
    TextView tvStartingMission;
    @BindView(R.id.tv_complete_task)
    TextView tvCompleteTask;
    @BindView(R.id.tv_invite_friends)
    TextView tvInviteFriends;
    @BindView(R.id.tv_share_poster)
    TextView tvSharePoster;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initData() {
        // Base setup runs before the title is set and the request goes out.
        super.initData();
        tvCommonTitle.setText("每日签到");
        // Dismissed in both onSuccess and onError of request().
        mProgressDilog.show();
        request();
    }

    private void request() {
        // A POST with no parameters; the response is parsed into NewTaskBean and delivered to the
        // callback below.
        HttpUtils.with(this).post().url("https://api.example/v1/user/newUserTask")
                .execute(new HttpCallBack<NewTaskBean>() {
                    @Override
                    public void onSuccess(NewTaskBean bean) {
                        mProgressDilog.dismiss();
                        // Only code "1" fills the screen; any other code shows the server message
                        // and leaves the defaults (0 days, every task not done).
                        if (bean.getCode().equals("1")) {
                            // With code "1" but no data, the screen keeps its layout defaults and
                            // no message is shown.
                            if (bean.getData() == null) {
                                return;
                            }
                            NewTaskBean.DataBean data = bean.getData();
                            // Concatenating with "" makes a String, so the text overload of
                            // setText is called; a bare int would be taken as a resource id.
                            tvSignDay.setText(data.getSignInDay() + "");
                            tvCompleteNumber.setText("已完成任务 " + data.getCompleteTaskNumber() + " 个");
                            // Gold rush is read from a field named ...Type rather than ...Status,
                            // but setStatus treats it the same way.
                            setStatus(tvGoldRush, data.getGoldRushType());
                            setStatus(tvStartingMission, data.getStartingMissionStatus());
                            setStatus(tvCompleteTask, data.getCompleteTaskStatus());
                            setStatus(tvInviteFriends, data.getInviteFriendsToRegisterStatus());
                            setStatus(tvSharePoster, data.getSharePosterStatus());
                        } else {
                            ToastUtil.showMsg(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // The HttpCallBack base handling runs first; the dialog is then dismissed
                        // and every field keeps its default.
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    /**
     * 1 is done and shows "已完成" in blue; any other value (0 when absent) shows "未完成" in orange.
     */
    private void setStatus(TextView textView, int status) {
        boolean done = status == 1;
        textView.setText(done ? "已完成" : "未完成");
        // For example, status 1 gives 已完成 in color_427dea, while status 2 counts as not done and
        // gives 未完成 in color_ffad20.
        textView.setTextColor(getResources().getColor(done ? R.color.color_427dea : R.color.color_ffad20));
    }

    /**
     * Only the back arrow is bound, so the switch has one case, which closes the screen.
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
