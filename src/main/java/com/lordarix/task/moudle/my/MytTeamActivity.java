/*
 * A paged list of the users this user invited, ten per page, with a running commission total in
 * the header. initData installs an adapter over mBeans, loads page 1 and registers pull-to-refresh
 * (back to page 1, cleared) and load-more (next page, appended). Each questTeam response appends
 * its rows to mBeans, redraws, and tells the status helper whether to show empty or content.
 * statusText, isDone and money turn the bean's loosely typed fields into text.
 */
package com.lordarix.task.moudle.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.banzhi.statusmanager.annotation.ViewClick;
import com.banzhi.statusmanager.enums.LoadType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.TeamBean;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请明细: the users this user invited, what each has done, and the commission they brought.
 */
public class MytTeamActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_ljyj)
    TextView tvLjyj;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The rows the adapter binds; questTeam only appends, so every path that restarts at page 1
     * clears this list first or rows would repeat.
     */
    private List<TeamBean.DataBean.ListBean> mBeans = new ArrayList<>();
    /**
     * 1-based page number sent as "current"; load-more raises it before requesting, and refresh
     * and click() set it back to 1.
     */
    private int current = 1;

    /**
     * Called through the status manager's annotation; restarts from page 1 with the progress
     * dialog, like the first load.
     */
    @ViewClick(LoadType.BOTH)
    public void click() {
        mProgressDilog.show();
        current = 1;
        mBeans.clear();
        questTeam();
    }

    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myt_team;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("邀请明细");
        rcHome.setLayoutManager(new LinearLayoutManager(this));
        // Rows are bound from mBeans; questTeam changes that list and then calls
        // notifyDataSetChanged.
        rcHome.setAdapter(new CommonRecyclerAdapter<TeamBean.DataBean.ListBean>(this, mBeans, R.layout.item_myt_team) {
            @Override
            public void convert(ViewHolder holder, TeamBean.DataBean.ListBean item) {
                ImageLoader.loagImg(MytTeamActivity.this, item.getHead(), holder.getView(R.id.iv_photo));
                holder.setText(R.id.tv_name, item.getNick());
                holder.setText(R.id.tv_id, "ID：" + item.getUserId());
                // A missing registration time shows just the label instead of "null".
                holder.setText(R.id.tv_time, "注册时间：" + (item.getCreateTime() == null ? "" : item.getCreateTime()));
                holder.setText(R.id.tv_price, "+" + money(item.getCommission()));
                holder.setText(R.id.tv_status, statusText(item));
                // Green only when completeTaskStatus counts as done by isDone, grey otherwise,
                // whatever the other three statuses are.
                holder.setTextColr(R.id.tv_status, getResources().getColor(
                        isDone(item.getCompleteTaskStatus()) ? R.color.color_2e9e5b : R.color.color_999999));
            }
        });
        mProgressDilog.show();
        questTeam();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page and appends its rows to those already shown.
                current++;
                questTeam();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and empties the list first, since onSuccess only
                // appends.
                current = 1;
                mBeans.clear();
                questTeam();
            }
        });
    }

    private void questTeam() {
        HttpUtils.with(this).post()
                .url("https://api.example/v1/team/inviteDetails")
                .addParam("current", current)
                .addParam("size", 10)
                .execute(new HttpCallBack<TeamBean>() {
                    @Override
                    public void onSuccess(TeamBean teamBean) {
                        // This two-argument finish is not Activity.finish(); it is given the
                        // refresh layout and the dialog, and is called on both success and error.
                        finish(refreshLayout, mProgressDilog);
                        if (teamBean.getCode().equals("1")) {
                            // data and its list may be absent; the bean leaves them null then.
                            if (teamBean.getData() != null) {
                                // The total arrives with every page and overwrites the previous
                                // text each time.
                                tvLjyj.setText("累计佣金 " + AppUtils.format1(teamBean.getData().getCommissionAll()));
                                if (teamBean.getData().getList() != null) {
                                    mBeans.addAll(teamBean.getData().getList());
                                }
                            }
                            // The empty state shows only when the whole list is empty, so a final
                            // page with no rows keeps earlier pages on screen.
                            if (mBeans.size() == 0) {
                                helper.showEmpty();
                            } else {
                                helper.showContent();
                            }
                            rcHome.getAdapter().notifyDataSetChanged();
                        } else {
                            // On any other code the list and the status view stay as they were;
                            // only the message is toasted.
                            ToastUtil.showMsg(teamBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        finish(refreshLayout, mProgressDilog);
                    }
                });
    }

    /**
     * What the invited user has done, from the status fields; e.g. "已完成：开始任务、完成任务".
     */
    private String statusText(TeamBean.DataBean.ListBean item) {
        List<String> done = new ArrayList<>();
        // Items are added in a fixed order (邀请好友, 开始任务, 分享海报, 完成任务); e.g. only share and complete
        // done gives "已完成：分享海报、完成任务".
        if (isDone(item.getInviteFriendsToRegisterStatus())) {
            done.add("邀请好友");
        }
        if (isDone(item.getStartingMissionStatus())) {
            done.add("开始任务");
        }
        if (isDone(item.getSharePosterStatus())) {
            done.add("分享海报");
        }
        if (isDone(item.getCompleteTaskStatus())) {
            done.add("完成任务");
        }
        return done.size() == 0 ? "暂未完成任务" : "已完成：" + TextUtils.join("、", done);
    }

    /**
     * The status fields are untyped in the bean: Gson gives a Double for a number, a String for
     * text. 0, "0", "", false and null count as not done.
     */
    private boolean isDone(Object status) {
        if (status == null) {
            return false;
        }
        if (status instanceof Number) {
            // Compared as a double, so 1, 1.0 and 2 count as done and 0.0 does not.
            return ((Number) status).doubleValue() != 0;
        }
        if (status instanceof Boolean) {
            return (Boolean) status;
        }
        // Anything else is judged by its trimmed text, e.g. " 1 " is done while "FALSE" and " 0 "
        // are not.
        String text = status.toString().trim();
        return !TextUtils.isEmpty(text) && !text.equals("0") && !text.equalsIgnoreCase("false");
    }

    /**
     * The commission is untyped in the bean; a number (or numeric text) is shown with two decimals.
     */
    private String money(Object commission) {
        // A missing commission shows as zero rather than "null".
        if (commission == null) {
            return "0.00";
        }
        if (commission instanceof Number) {
            return AppUtils.format1(((Number) commission).doubleValue());
        }
        // Text such as "12.5" is parsed and formatted like a number; text that is not a number is
        // shown as it is.
        try {
            return AppUtils.format1(Double.parseDouble(commission.toString()));
        } catch (NumberFormatException e) {
            return commission.toString();
        }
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
