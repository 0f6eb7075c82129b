/*
 * Shows a paged list of review entries for one task, whose id comes from the launching intent
 * extra "id", under two tabs. Tab 0 lists bid applications that can be approved or rejected in
 * place, and tab 1 lists submitted tasks that open a detail screen. Tab switch, pull-to-refresh,
 * reload, a successful decision and an OK result from the detail screen each reset the page to 1,
 * clear the shared row list and request the active tab again. Load-more only moves to the next
 * page. The tab index, page counter and request counter are shared by all these paths and by the
 * adapter's row binding.
 */
package com.lordarix.task.moudle.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.banzhi.statusmanager.annotation.ViewClick;
import com.banzhi.statusmanager.enums.LoadType;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.AuditInviteBean;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.moudle.home.TaskAduitDetailActivity;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.utils.ToastUtil;
import com.lordarix.task.view.EnhanceTabLayout;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

// 审核招标
public class AuditInviteActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tab_bottom)
    EnhanceTabLayout tabBottom;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Rows backing the adapter. Both tabs append into this one list, so it must be cleared before
     * any request for a first page or for the other tab.
     */
    private List<AuditInviteBean.DataBean> mBeans = new ArrayList<>();

    /**
     * Selected tab position, 0 or 1. It picks which list request runs and is read again at each
     * row bind to choose the buttons.
     */
    private int index = 0;
    /**
     * Page number sent as the current parameter. It starts at 1 with 10 rows per page, and
     * load-more increments it before requesting.
     */
    private int current = 1;
    /**
     * Only the reply of the last list request is shown: a later tab, refresh or reload clears the
     * list first.
     */
    private int lastQuest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    /**
     * Reload action registered through the status-manager annotation for LoadType.BOTH. It shows
     * the progress dialog and restarts the active tab from page 1.
     */
    @ViewClick(LoadType.BOTH)
    public void click() {
        mProgressDilog.show();
        current = 1;
        mBeans.clear();
        rcHome.getAdapter().notifyDataSetChanged();
        if (index == 0) {
            questRelesae();
        } else {
            questDoing();
        }
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("招标审核管理");
        tabBottom.addTab("审核招标");
        tabBottom.addTab("审核任务");
        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                index = tab.getPosition();
                current = 1;
                // Clearing before the request keeps rows of the previous tab from mixing with the
                // new tab's first page.
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                if (tab.getPosition() == 0) {
                    questRelesae();
                } else {
                    questDoing();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rcHome.setLayoutManager(new LinearLayoutManager(this));
        // Both tabs use one row layout. convert reads index at bind time, so the reject button and
        // the commit label follow the tab that is selected when a row is drawn.
        rcHome.setAdapter(new CommonRecyclerAdapter<AuditInviteBean.DataBean>(this, mBeans, R.layout.item_task_invite) {
            @Override
            public void convert(ViewHolder holder, final AuditInviteBean.DataBean item) {
                holder.setText(R.id.tv_name, item.getNick());
                holder.setText(R.id.tv_time,item.getCreateTime());
                ImageLoader.loagImg(AuditInviteActivity.this, item.getHead(), holder.getView(R.id.iv_img));
                // The reject button appears only in tab 0.
                holder.getView(R.id.tv_del).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_commit, index == 0 ? "同意" : "任务审核");
                holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mProgressDilog.show();
                        if (index == 0) {
                            // Type "2" rejects the application. The row's numeric userTaskId is
                            // sent as a string.
                            bidSelectionReview(item.getUserTaskId() + "", "2");
                        }
                    }
                });
                holder.getView(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In tab 0 the commit button approves with type "1". In tab 1 it opens the
                        // review detail with request code 300, the code that onActivityResult
                        // checks.
                        if (index == 0) {
                            mProgressDilog.show();
                            bidSelectionReview(item.getUserTaskId() + "", "1");
                        }else {//任务审核
                            Intent intent = new Intent(AuditInviteActivity.this, TaskAduitDetailActivity.class);
                            // The detail screen gets the task id this activity was started with,
                            // plus the row's userTaskId.
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            intent.putExtra("userTaskId", item.getUserTaskId() + "");
                            startActivityForResult(intent, 300);
                        }
                    }
                });
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the row itself acts only in tab 1, where it does the same as
                        // the commit button.
                        if (index == 1) {
                            Intent intent = new Intent(AuditInviteActivity.this, TaskAduitDetailActivity.class);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            intent.putExtra("userTaskId", item.getUserTaskId() + "");
                            startActivityForResult(intent, 300);
                        }
                    }
                });
            }
        });
        // The first load is for tab 0, matching the initial value of index.
        mProgressDilog.show();
        questRelesae();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, load-more requests page 3. If that fails,
                // onError sets current back to 2.
                current++;
                if (index == 0) {
                    questRelesae();
                } else {
                    questDoing();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the selected tab and drops all loaded pages.
                current = 1;
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                if (index == 0) {
                    questRelesae();
                } else {
                    questDoing();
                }
            }
        });
    }

    private void questRelesae() {
        // Each list request takes a new number, and a reply whose number is no longer the latest
        // is dropped. Example: page 2 of tab 0 is request 5, then the user switches tab and
        // request 6 starts. When reply 5 returns, it touches neither the list nor the dialogs.
        final int quest = ++lastQuest;
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/task/bidSelectionReviewList")
                .addParam("taskId", getIntent().getStringExtra("id"))//任务id
                .addParam("current", current)//页码 1
                .addParam("size", 10)//每页条数
                .execute(new HttpCallBack<AuditInviteBean>() {
                    @Override
                    public void onSuccess(AuditInviteBean data) {
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        // Pages accumulate, because each reply is appended after the rows of
                        // earlier pages. The empty state is chosen from the whole list, so only an
                        // empty first page shows it, and a later empty page keeps the content
                        // shown.
                        mBeans.addAll(data.getData());
                        if (mBeans.size() == 0) {
                            helper.showEmpty();
                        } else {
                            helper.showContent();
                        }
                        rcHome.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        // A failed further page is asked for again by the next load-more.
                        if (current > 1) current--;
                    }
                });
    }

    private void questDoing() {//审核任务
        // Same request and reply handling as questRelesae, but for the tab 1 list. Both methods
        // share lastQuest, so a reply from either is dropped once the other tab has made a
        // request.
        final int quest = ++lastQuest;
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/user/taskReviewList")
                .addParam("taskId", getIntent().getStringExtra("id"))//任务id
                .addParam("current", current)//页码 1
                .addParam("size", 10)//每页条数
                .execute(new HttpCallBack<AuditInviteBean>() {
                    @Override
                    public void onSuccess(AuditInviteBean data) {
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        mBeans.addAll(data.getData());
                        if (mBeans.size() == 0) {
                            helper.showEmpty();
                        } else {
                            helper.showContent();
                        }
                        rcHome.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        // A failed further page is asked for again by the next load-more.
                        if (current > 1) current--;
                    }
                });
    }

    // 1同意 2拒绝
    private void bidSelectionReview(String userTaskId, String type) {
        // Sends an approve or reject decision for one row. Replies are not checked against
        // lastQuest. A result code "1" counts as success and reloads the active tab from page 1,
        // while any other code shows the server's message and leaves the list as it is.
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/task/bidSelectionReview")
                .addParam("userTaskId", userTaskId)
                .addParam("type", type)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean data) {
                        mProgressDilog.dismiss();
                        if (data.getCode().equals("1")) {
                            ToastUtil.showCenterMsg("招标审核成功！");
                            current = 1;
                            mBeans.clear();
                            rcHome.getAdapter().notifyDataSetChanged();
                            if (index == 0) {
                                questRelesae();
                            } else {
                                questDoing();
                            }
                        } else {
                            ToastUtil.showMsg(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                        // On failure only the dialog is closed, and the list stays unchanged.
                        mProgressDilog.dismiss();
                    }
                });
    }

    private void delTask(String userTaskId) {
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/user/delTask")
                .addParam("userTaskId", userTaskId)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean data) {
                        mProgressDilog.dismiss();
                        if (data.getCode().equals("1")) {
                            current = 1;
                            mBeans.clear();
                            rcHome.getAdapter().notifyDataSetChanged();
                            if (index == 0) {
                                questRelesae();
                            } else {
                                questDoing();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);
                        mProgressDilog.dismiss();
                    }
                });
    }

    /**
     * The back arrow closes the activity. The binding class routes its debounced clicks here.
     */
    @OnClick({ R.id.iv_common_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the detail screen started with request code 300 triggers a reload. A
        // cancelled return keeps the current list and page.
        if (300 == requestCode && RESULT_OK == resultCode) {
            current = 1;
            mBeans.clear();
            rcHome.getAdapter().notifyDataSetChanged();
            if (index == 0) {
                questRelesae();
            } else {
                questDoing();
            }
        }
    }
}
