/*
 * Shows a paged list of people awaiting review for one task, whose id arrives as the "id" intent
 * extra, and lets the user approve or reject bids or open a task's review detail. The index field
 * picks the list source: 0 asks the bid-review list, 1 (the start value) the task-review list.
 * Both fill the shared mBeans that the adapter renders, ten rows a page. A refresh, retry click,
 * successful review or RESULT_OK from the detail screen sets current back to 1, clears the list
 * and asks again; load-more raises current and appends. Each list request takes a new lastQuest
 * number, so replies to requests that were replaced are dropped.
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

/**
 * 审核任务
 */
public class AuditTaskActivity extends BaseMoudleActivity {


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
     * Rows backing the adapter. Replies append here, so every reload must clear it first or rows
     * from earlier pages would repeat.
     */
    private List<AuditInviteBean.DataBean> mBeans = new ArrayList<>();
    /**
     * Position of the selected tab, which convert and every click handler read to choose buttons
     * and calls. It starts at 1 to match the first questDoing call in initData, since the tab
     * listener is attached only after the tabs are added.
     */
    private int index = 1;
    /**
     * One-based page number sent as the current parameter. Load-more raises it, reloads set it
     * back to 1, and a failed later page lowers it again.
     */
    private int current = 1;
    /**
     * Only the reply of the last list request is shown: a later tab, refresh or reload clears the
     * list first.
     */
    private int lastQuest;

    /**
     * Hands the refresh layout to the base class as this screen's content view; the empty and
     * content states that helper switches are set from the list replies.
     */
    @Override
    public View getLayoutView() {
        return refreshLayout;
    }


    @Override
    public int getLayoutId() {
        // Uses the activity_my_team layout, which must hold every id bound by the view binding or
        // binding fails at startup.
        return R.layout.activity_my_team;
    }

    /**
     * Retry handler for LoadType.BOTH: shows progress, restarts at page 1 and clears the rows
     * before asking the list for the current tab again.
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
        tvCommonTitle.setText("任务审核管理");
        tabBottom.addTab("审核招标");
        tabBottom.addTab("审核任务");
        tabBottom.setVisibility(View.GONE);
        // The tab strip is hidden, but a selection still stores the position before clearing and
        // requesting, so rows bound afterwards get that tab's buttons.
        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                index = tab.getPosition();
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
        // The adapter shares mBeans itself, so it stays in step only through the
        // notifyDataSetChanged calls made after each change to the list.
        rcHome.setAdapter(new CommonRecyclerAdapter<AuditInviteBean.DataBean>(this, mBeans, R.layout.item_task_invite) {


            @Override
            public void convert(ViewHolder holder, AuditInviteBean.DataBean item) {
                holder.setText(R.id.tv_name, item.getNick());
                holder.setText(R.id.tv_time, item.getCreateTime());
                ImageLoader.loagImg(AuditTaskActivity.this, item.getHead(), holder.getView(R.id.iv_img));
                // The reject button shows only on the bid tab; on the task tab the commit button
                // opens the detail screen instead of approving.
                holder.getView(R.id.tv_del).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_commit, index == 0 ? "同意" : "任务审核");
                holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mProgressDilog.show();
                        if (index == 0) {
                            // Sends type "2" for reject, where the commit button below sends "1"
                            // for agree; a successful reply reloads page 1.
                            bidSelectionReview(item.getUserTaskId() + "", "2");
                        }
                    }
                });
                holder.getView(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 0) {
                            mProgressDilog.show();
                            bidSelectionReview(item.getUserTaskId() + "", "1");
                        } else {
                            Intent intent = new Intent(AuditTaskActivity.this, TaskAduitDetailActivity.class);
                            // Passes this screen's task id along with the row's userTaskId.
                            // Request code 300 is the value onActivityResult checks before it
                            // reloads.
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            intent.putExtra("userTaskId", item.getUserTaskId() + "");
                            startActivityForResult(intent, 300);
                        }
                    }
                });
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a whole row does something only on the task tab; on the bid tab
                        // only the two buttons act.
                        if (index == 1) {
                            Intent intent = new Intent(AuditTaskActivity.this, TaskAduitDetailActivity.class);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            intent.putExtra("userTaskId", item.getUserTaskId() + "");
                            startActivityForResult(intent, 300);
                        }
                    }
                });

            }
        });
        mProgressDilog.show();
        // First load. index is 1 here, so it asks the task-review list to match.
        questDoing();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appends the next page without clearing. For example, with current at 1 this asks
                // page 2, and if that fails the error handler puts current back to 1.
                current++;
                if (index == 0) {
                    questRelesae();
                } else {
                    questDoing();
                }

            }


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh drops every loaded page and starts again from page 1.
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
        // Claims a new request number. For example, lastQuest 4 becomes 5, so a late reply still
        // holding 4 returns early and neither closes the spinner nor adds rows.
        final int quest = ++lastQuest;
        HttpUtils.with(this).post().url("http://api.example/v1/task/bidSelectionReviewList")
                .addParam("taskId", getIntent().getStringExtra("id"))
                .addParam("current", current)
                .addParam("size", 10)
                .execute(new HttpCallBack<AuditInviteBean>() {
                    @Override
                    public void onSuccess(AuditInviteBean bean) {
                        if (quest != lastQuest) return;
                        // Gives the refresh layout and the progress dialog to the base class's
                        // finish helper once the newest reply has arrived.
                        finish(refreshLayout, mProgressDilog);
                        mBeans.addAll(bean.getData());
                        // Checked after appending, so an empty later page leaves the content in
                        // view, and only an empty first load shows the empty state.
                        if (mBeans.size() == 0) {
                            helper.showEmpty();
                        } else {
                            helper.showContent();
                        }
                        rcHome.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        // A failed further page is asked for again by the next load-more.
                        if (current > 1) current--;
                    }
                });
    }

    private void questDoing() {
        // Same flow as questRelesae but for the task-review list. Both share current, mBeans and
        // lastQuest, so a reply from one list is ignored once the other has been asked.
        final int quest = ++lastQuest;
        HttpUtils.with(this).post().url("http://api.example/v1/user/taskReviewList")
                .addParam("taskId", getIntent().getStringExtra("id"))
                .addParam("current", current)
                .addParam("size", 10)
                .execute(new HttpCallBack<AuditInviteBean>() {
                    @Override
                    public void onSuccess(AuditInviteBean bean) {
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        mBeans.addAll(bean.getData());
                        if (mBeans.size() == 0) {
                            helper.showEmpty();
                        } else {
                            helper.showContent();
                        }
                        rcHome.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        // A failed further page is asked for again by the next load-more.
                        if (current > 1) current--;
                    }
                });
    }

    /**
     * Posts the decision for one userTaskId. This call takes no request number, but the reload
     * after success does, which drops any list reply still pending.
     */
    private void bidSelectionReview(String id, String type) {
        HttpUtils.with(this).post().url("http://api.example/v1/task/bidSelectionReview")
                .addParam("userTaskId", id)
                .addParam("type", type)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        // Code "1" means the decision was accepted. The list then reloads from
                        // page 1, because the reviewed row may now be different or gone.
                        if (bean.getCode().equals("1")) {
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
                            // Any other code shows the server's message and keeps the list as it
                            // is.
                            ToastUtil.showMsg(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);

                        mProgressDilog.dismiss();
                    }
                });
    }

    private void delTask(String id) {
        HttpUtils.with(this).post().url("http://api.example/v1/user/delTask")
                .addParam("userTaskId", id)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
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
                    public void onError(Exception e) {
                        super.onError(e);

                        mProgressDilog.dismiss();
                    }
                });
    }

    @OnClick({R.id.iv_common_left})
    public void click(View view) {
        // Only the back icon is routed here, and it closes the screen.
        if (view.getId() == R.id.iv_common_left) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 300 returning RESULT_OK from the detail screen reloads from page 1. Any
        // other return keeps both the rows and the current page.
        if (300 == requestCode && resultCode == RESULT_OK) {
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
