/*
 * Shows the user's tasks in two tabs, one for tasks they published (index 0) and one for tasks
 * they are doing (index 1), each loaded page by page from its own endpoint into the single list
 * mBeans that the adapter draws. The shared fields index, current and lastQuest decide which
 * endpoint is called, which page is asked for and which reply may touch the list. Each row's
 * status text and its two buttons are chosen from the item's status strings and the active tab.
 * Every change that can alter a task (end, cancel, second review, delete, or RESULT_OK from a
 * screen opened with request code 300) resets to page 1, clears the list and reloads the active
 * tab.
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
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.TaskManagerBean;
import com.lordarix.task.moudle.home.TaskAduitDetailActivity;
import com.lordarix.task.moudle.home.TaskCommitDetailActivity;
import com.lordarix.task.moudle.home.TaskDetailActivity;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.support.OnDialogSureListener;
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

import org.greenrobot.eventbus.EventBus;

public class TaskManagerActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tab_bottom)
    EnhanceTabLayout tabBottom;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds every loaded page of the active tab in order. The adapter was built over this list, so
     * each change to it below is followed by notifyDataSetChanged.
     */
    private List<TaskManagerBean.DataBean> mBeans = new ArrayList<>();
    /**
     * Active tab: 0 selects the published-task endpoint and row layout, 1 selects the doing-task
     * ones. It is read when a row is bound and again when a button is clicked or a dialog
     * confirmed, so it must be set before any reload.
     */
    private int index = 0;
    /**
     * One-based page number sent as "current", with page size 10; load-more raises it and every
     * reset puts it back to 1.
     */
    private int current = 1;
    /**
     * Only the reply of the last list request is shown: a later tab, refresh or reload clears the
     * list first.
     */
    private int lastQuest;
    /**
     * Price of the task being ended, stored when the end dialog is confirmed so endTask's success
     * message can show it; it holds the text form of getPrice().
     */
    private String price = "0";

    /**
     * Passes refreshLayout, the pull-to-refresh container around the list, to BaseMoudleActivity.
     */
    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    @ViewClick(LoadType.BOTH)
    public void click() {
        mProgressDilog.show();
        current = 1;
        // The list is cleared before the request because the reply only appends; without this,
        // page 1 would be added after the old rows.
        mBeans.clear();
        rcHome.getAdapter().notifyDataSetChanged();
        if (index == 0) {
            questRelesae();
        } else {
            questDoing();
        }
    }

    /**
     * Sets the title and the two tabs, binds the row adapter, starts the first load and wires
     * pull-to-refresh and load-more. The tab listener, the adapter and both refresh callbacks all
     * read and write the same index, current and mBeans.
     */
    @Override
    public void initData() {
        tvCommonTitle.setText("任务管理");
        tabBottom.addTab("我发布的任务");
        tabBottom.addTab("我在做的任务");

        llRoot.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));

        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // index is stored before the list is cleared and reloaded, because the reply and
                // the row binding read it to pick the endpoint and the row layout.
                index = tab.getPosition();
                current = 1;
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
        // Rows are bound against the current index, and the list is cleared on every tab change,
        // so rows from the two tabs are not shown together.
        rcHome.setAdapter(new CommonRecyclerAdapter<TaskManagerBean.DataBean>(this, mBeans, R.layout.item_my_task) {
            @Override
            public void convert(ViewHolder holder, final TaskManagerBean.DataBean item) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_time, "+" + item.getPrice());
                holder.setText(R.id.tv_mode, item.getModeType() == 1 ? "招标模式" : "计件模式");
                holder.setText(R.id.tv_end_time, item.getEndTime());
                holder.setText(R.id.tv_reson, "请在");
                holder.setText(R.id.tv_2, "内完成提交");

                // Both buttons start hidden on every bind so a recycled row never keeps a button
                // shown for an earlier item.
                holder.getView(R.id.tv_commit).setVisibility(View.GONE);
                holder.getView(R.id.tv_del).setVisibility(View.GONE);
                holder.setText(R.id.tv_del, index == 1 ? "取消任务" : "删除任务");

                ImageLoader.loagImg(TaskManagerActivity.this, item.getHead(), holder.getView(R.id.iv_img));

                // The bottom bar and its divider are shown only on the doing tab; the published
                // tab places its buttons without them.
                holder.getView(R.id.ll_bottom).setVisibility(index == 1 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.line).setVisibility(index == 1 ? View.VISIBLE : View.GONE);


                // Published tab. reviewType, hostingType and endType must be non-null here, as
                // equals is called on them. reviewType "1" shows an under-review label with no
                // buttons; "2" shows end and review buttons while endType is "0", or only delete
                // once it is not; any other reviewType shows a rejected label with delete.
                // Example: reviewType "2", hostingType "0", endType "0", modeType 1 gives an
                // approved label, an end button and a bid-review button.
                if (index == 0) {
                    if (item.getReviewType().equals("1")) {
                        holder.setText(R.id.tv_task_status, "审核中");
                    } else if (item.getReviewType().equals("2")) {
                        if (item.getHostingType().equals("0")) {
                            if (item.getEndType().equals("0")) {
                                holder.setText(R.id.tv_task_status, "审核通过");
                                holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_del, "结束任务");
                                holder.getView(R.id.tv_commit).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_commit, item.getModeType() == 1 ? "审核招标" : "审核任务");
                            } else {
                                holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_del, "删除任务");
                                holder.setText(R.id.tv_task_status, "任务已结束");
                            }
                        } else {
                            holder.setText(R.id.tv_task_status, "任务已托管");
                            if (item.getEndType().equals("0")) {
                                holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_del, "结束任务");
                                holder.getView(R.id.tv_commit).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_commit, item.getModeType() == 1 ? "审核招标" : "审核任务");
                            } else {
                                holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_del, "删除任务");
                                holder.setText(R.id.tv_task_status, "任务已结束");
                            }
                        }
                    } else {
                        holder.setText(R.id.tv_task_status, "审核被拒绝");
                        holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_del, "删除任务");
                    }
                }
                // First pass for the doing tab: both buttons appear only while taskStatus is "3".
                // The block below can override this for bidding-mode rows and for the
                // second-review case.
                if (index == 1) {
                    holder.getView(R.id.tv_commit).setVisibility(item.getTaskStatus().equals("3") ? View.VISIBLE : View.GONE);
                    holder.getView(R.id.tv_del).setVisibility(item.getTaskStatus().equals("3") ? View.VISIBLE : View.GONE);
                }

                // Doing tab. The mode label and tv_task_status are blanked and tv_status carries
                // the state instead. Example: modeType 2, taskStatus "3" keeps both buttons from
                // the pass above, labels the commit button as a submit action and shows the end
                // time between its surrounding texts.
                if (index == 1) {
                    holder.setText(R.id.tv_task_status, "");
                    holder.setText(R.id.tv_commit, "提交任务");
                    holder.setText(R.id.tv_mode, "");
                    // modeType 1 is bidding mode. While status is not "1" the bid has not been
                    // accepted: the commit button only carries a waiting or bid-rejected label,
                    // delete is hidden and the bottom bar and divider are hidden.
                    if (item.getModeType() == 1) {
                        if (!item.getStatus().equals("1")) {
                            holder.getView(R.id.tv_commit).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_commit, item.getStatus().equals("0") ? "等待雇主选标" : "选标被拒");
                            holder.getView(R.id.tv_del).setVisibility(View.GONE);

                            holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                            holder.getView(R.id.line).setVisibility(View.GONE);
                        } else {
                            // Once the bid is accepted, both buttons and the bar are forced
                            // visible whatever taskStatus is, overriding the taskStatus "3" rule
                            // above.
                            holder.getView(R.id.tv_commit).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                            holder.getView(R.id.line).setVisibility(View.VISIBLE);


                            // A rejected submission (taskStatus "2") that has not yet gone to a
                            // second review (secondInstanceType "0") relabels the commit button so
                            // it asks for one; the commit click handler checks the same two
                            // values.
                            if (item.getTaskStatus().equals("2")) {
                                if (item.getSecondInstanceType().equals("0")) {
                                    holder.getView(R.id.tv_commit).setVisibility(View.VISIBLE);
                                    holder.setText(R.id.tv_commit, "二审");
                                }
                            }

                            // Maps taskStatus "0" to "5" to the state label, a reason line for
                            // rejected, cancelled and second-review states, and the deadline text
                            // only for "3"; any other value leaves the texts set earlier in this
                            // bind.
                            switch (item.getTaskStatus()) {
                                case "0":
                                    holder.setText(R.id.tv_status, "待审核");
                                    holder.setText(R.id.tv_reson, "");
                                    holder.setText(R.id.tv_end_time, "");
                                    holder.setText(R.id.tv_2, "");
                                    break;
                                case "1":
                                    holder.setText(R.id.tv_status, "审核通过");
                                    holder.setText(R.id.tv_reson, "");
                                    holder.setText(R.id.tv_end_time, "");
                                    holder.setText(R.id.tv_2, "");
                                    break;
                                case "2":
                                    holder.setText(R.id.tv_status, "审核拒绝");
                                    holder.setText(R.id.tv_reson, "原因：" + item.getReason());
                                    holder.setText(R.id.tv_end_time, "");
                                    holder.setText(R.id.tv_2, "");
                                    break;
                                case "3":
                                    holder.setText(R.id.tv_status, "待提交");
                                    holder.setText(R.id.tv_end_time, item.getEndTime());
                                    holder.setText(R.id.tv_reson, "请在");
                                    holder.setText(R.id.tv_2, "内完成提交");
                                    break;
                                case "4":
                                    holder.setText(R.id.tv_status, "待提交");
                                    holder.setText(R.id.tv_status, "任务取消");
                                    holder.setText(R.id.tv_reson, "原因：" + item.getReason());
                                    holder.setText(R.id.tv_end_time, "");
                                    holder.setText(R.id.tv_2, "");
                                    break;
                                case "5":
                                    holder.setText(R.id.tv_status, "待提交");
                                    holder.setText(R.id.tv_status, "客服二审");
                                    holder.setText(R.id.tv_reson, "原因：" + item.getReason());
                                    holder.setText(R.id.tv_end_time, "");
                                    holder.setText(R.id.tv_2, "");
                                    break;
                            }
                        }
                    } else {
                        // Non-bidding rows keep the button visibility from the taskStatus "3"
                        // pass, except that this case shows the commit button for a second-review
                        // request with its own label.
                        if (item.getTaskStatus().equals("2")) {
                            if (item.getSecondInstanceType().equals("0")) {
                                holder.getView(R.id.tv_commit).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_commit, "客服二审");
                            }
                        }

                        switch (item.getTaskStatus()) {
                            case "0":
                                holder.setText(R.id.tv_status, "待审核");
                                holder.setText(R.id.tv_reson, "");
                                holder.setText(R.id.tv_end_time, "");
                                holder.setText(R.id.tv_2, "");
                                break;
                            case "1":
                                holder.setText(R.id.tv_status, "审核通过");
                                holder.setText(R.id.tv_reson, "");
                                holder.setText(R.id.tv_end_time, "");
                                holder.setText(R.id.tv_2, "");
                                break;
                            case "2":
                                holder.setText(R.id.tv_status, "审核拒绝");
                                holder.setText(R.id.tv_reson, "原因：" + item.getReason());
                                holder.setText(R.id.tv_end_time, "");
                                holder.setText(R.id.tv_2, "");
                                break;
                            case "3":
                                holder.setText(R.id.tv_status, "待提交");
                                holder.setText(R.id.tv_end_time, item.getEndTime());
                                holder.setText(R.id.tv_reson, "请在");
                                holder.setText(R.id.tv_2, "内完成提交");
                                break;
                            case "4":
                                holder.setText(R.id.tv_status, "待提交");
                                holder.setText(R.id.tv_status, "任务取消");
                                holder.setText(R.id.tv_reson, "原因：" + item.getReason());
                                holder.setText(R.id.tv_end_time, "");
                                holder.setText(R.id.tv_2, "");
                                break;
                            case "5":
                                holder.setText(R.id.tv_status, "待提交");
                                holder.setText(R.id.tv_status, "客服二审");
                                holder.setText(R.id.tv_reson, "原因：" + item.getReason());
                                holder.setText(R.id.tv_end_time, "");
                                holder.setText(R.id.tv_2, "");
                                break;
                        }
                    }
                }

                // Delete button: its action depends on the tab and the item, and every path asks
                // for confirmation through showTipsDialog before calling the server.
                holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tip = "删除任务将无法恢复，确定删除吗？";
                        if (index == 0) {
                            // These values are the same ones that labelled the button as "end
                            // task", so ending is offered exactly where that label was shown;
                            // ending is sent by taskId.
                            if (item.getReviewType().equals("2") && item.getEndType().equals("0")) {
                                tip = "结束任务将无法恢复，确定结束吗？";
                                showTipsDialog(tip, new OnDialogSureListener() {
                                    @Override
                                    public void onSure() {
                                        mProgressDilog.show();
                                        price = item.getPrice() + "";
                                        endTask(item.getTaskId() + "");
                                    }
                                });
                            } else {
                                // A null taskStatus passes this check; only a non-null status
                                // other than "3" is refused with a toast.
                                if (item.getTaskStatus() != null && !item.getTaskStatus().equals("3")) {
                                    ToastUtil.showMsg("非待提交状态,不可取消任务！");
                                    return;
                                }
                                showTipsDialog(tip, new OnDialogSureListener() {
                                    @Override
                                    public void onSure() {
                                        mProgressDilog.show();
                                        // Published-task delete is sent by taskId through
                                        // delMyTask.
                                        delMyTask(item.getTaskId() + "");
                                    }
                                });
                            }
                        } else {
                            // Doing-tab cancel is allowed only while taskStatus is "3" or null,
                            // matching when the button was shown by the taskStatus pass.
                            if (item.getTaskStatus() != null && !item.getTaskStatus().equals("3")) {
                                ToastUtil.showMsg("非待提交状态,不可取消任务！");
                                return;
                            }
                            tip = index != 0 ? "取消任务将无法获得佣金，确定取消吗？" : tip;
                            showTipsDialog(tip, new OnDialogSureListener() {
                                @Override
                                public void onSure() {
                                    mProgressDilog.show();
                                    // index is read again when the dialog is confirmed, not when
                                    // it was opened; 1 cancels through cancelTheTask, otherwise
                                    // delTask removes by userTaskId.
                                    if (index == 1) {
                                        cancelTheTask(item.getUserTaskId());
                                    } else {
                                        delTask(item.getUserTaskId());
                                    }
                                }
                            });
                        }
                    }
                });
                // Commit button: on the doing tab it requests a second review, opens the task
                // detail or opens the submit screen; on the published tab it opens the bid or
                // submission review screen. Screens opened with request code 300 reload this list
                // when they return RESULT_OK.
                holder.getView(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 1) {
                            // The second-review request is checked first and returns, so a row in
                            // that state never reaches the navigation below.
                            if (item.getTaskStatus().equals("2")) {
                                if (item.getSecondInstanceType().equals("0")) {
                                    mProgressDilog.show();
                                    secondAudit(item.getUserTaskId() + "");
                                    return;
                                }
                            }
                            // An unaccepted bid opens the task detail marked with
                            // from=taskmanager; an accepted one may submit only while taskStatus
                            // is "3".
                            if (!item.getStatus().equals("1")) {
                                Intent intent = new Intent(TaskManagerActivity.this, TaskDetailActivity.class);
                                intent.putExtra("id", item.getTaskId() + "");
                                intent.putExtra("from", "taskmanager");
                                startActivity(intent);
                            } else {
                                if (item.getTaskStatus().equals("3")) {
                                    Intent intent = new Intent(TaskManagerActivity.this, TaskCommitDetailActivity.class);
                                    intent.putExtra("id", item.getTaskId() + "");
                                    intent.putExtra("userTaskId", item.getUserTaskId() + "");
                                    startActivityForResult(intent, 300);
                                } else {
                                    ToastUtil.showMsg("非待提交状态,不可提交任务！");
                                }
                            }
                        } else {
                            // Bidding tasks open AuditInviteActivity and other modes open
                            // AuditTaskActivity; both get the task and user-task ids.
                            if (item.getModeType() == 1) {
                                Intent intent = new Intent(TaskManagerActivity.this, AuditInviteActivity.class);
                                intent.putExtra("id", item.getTaskId() + "");
                                intent.putExtra("userTaskId", item.getUserTaskId() + "");
                                startActivityForResult(intent, 300);
                            } else {
                                Intent intent = new Intent(TaskManagerActivity.this, AuditTaskActivity.class);
                                intent.putExtra("id", item.getTaskId() + "");
                                intent.putExtra("userTaskId", item.getUserTaskId() + "");
                                startActivityForResult(intent, 300);
                            }
                        }
                    }
                });
                // Tapping the row opens a detail screen: the plain task detail on the published
                // tab, the same with from=taskmanager for doing-tab states "3" and "4", and the
                // audit detail with userTaskId for every other doing-tab state.
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 0) {
                            Intent intent = new Intent(TaskManagerActivity.this, TaskDetailActivity.class);
                            intent.putExtra("id", item.getTaskId() + "");
                            startActivity(intent);
                        } else {
                            if (item.getTaskStatus().equals("3") || item.getTaskStatus().equals("4")) {
                                Intent intent = new Intent(TaskManagerActivity.this, TaskDetailActivity.class);
                                intent.putExtra("id", item.getTaskId() + "");
                                intent.putExtra("from", "taskmanager");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(TaskManagerActivity.this, TaskAduitDetailActivity.class);
                                intent.putExtra("id", item.getTaskId() + "");
                                intent.putExtra("userTaskId", item.getUserTaskId() + "");
                                intent.putExtra("from", "taskmanager");
                                startActivity(intent);
                            }
                        }

                    }
                });
            }
        });

        // When launched with a "from" extra the second tab is selected through changeTab(1) and
        // this branch issues no request itself; otherwise the first tab is loaded here with the
        // progress dialog shown.
        if (getIntent().getStringExtra("from") != null) {
            tabBottom.changeTab(1);
        } else {
            mProgressDilog.show();
            questRelesae();
        }


        // Load-more asks the active tab for the next page and appends it; refresh clears the list
        // and starts again from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // current is raised before the request because the request reads it; on failure
                // the error callback lowers it again.
                current++;
                if (index == 0) {
                    questRelesae();
                } else {
                    questDoing();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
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

    /**
     * Requests page current of the user's published tasks, ten per page. The reply is accepted
     * only if no newer list request started since; for example, if page 2 is in flight as request
     * 4 and a tab switch starts request 5, request 4's reply is dropped and leaves the list and
     * page alone.
     */
    private void questRelesae() {
        final int quest = ++lastQuest;
        HttpUtils.with(this).post().url("http://api.example/v1/user/myTask")
                .addParam("current", current).addParam("size", 10)
                .execute(new HttpCallBack<TaskManagerBean>() {
                    @Override
                    public void onSuccess(TaskManagerBean bean) {
                        // Stale replies return before finish, so the newest request is the one
                        // that closes the refresh state and the dialog.
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        // Appends rather than replaces, so page 1 relies on the caller having
                        // cleared mBeans. getData must not be null here, as ArrayList.addAll
                        // throws on a null collection.
                        mBeans.addAll(bean.getData());
                        // The empty view depends on the whole list, so a load-more page with no
                        // items keeps the rows already shown.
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
                        // A stale error is ignored entirely, so it never changes the page counter
                        // set by a newer request. For example, if page 3 fails, current drops back
                        // to 2 and the next load-more asks for page 3 again; page 1 failures leave
                        // it at 1.
                        finish(refreshLayout, mProgressDilog);
                        // A failed further page is asked for again by the next load-more.
                        if (current > 1) current--;
                    }
                });
    }

    /**
     * Same paging, stale-reply guard and error handling as questRelesae, but for tasks the user is
     * doing.
     */
    private void questDoing() {
        final int quest = ++lastQuest;
        HttpUtils.with(this).post().url("http://api.example/v1/user/myMadeTask")
                .addParam("current", current).addParam("size", 10)
                .execute(new HttpCallBack<TaskManagerBean>() {
                    @Override
                    public void onSuccess(TaskManagerBean bean) {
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
     * Ends a published task by taskId. Code "1" shows a message with the stored price, posts an
     * "update_user" MessageEvent on the default EventBus and reloads the active tab from page 1;
     * any other code shows the server's message.
     */
    private void endTask(String id) {
        HttpUtils.with(this).post().url("http://api.example/v1/user/endTask")
                .addParam("taskId", id)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        // The dialog is dismissed before the reload starts, so the reload itself
                        // runs without the progress dialog.
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
                            showTipDialog("结束成功，" + price + "元佣金会在48个小时后返还您的账号");
                            EventBus.getDefault().post(new MessageEvent("update_user"));
                            current = 1;
                            mBeans.clear();
                            rcHome.getAdapter().notifyDataSetChanged();
                            if (index == 0) {
                                questRelesae();
                            } else {
                                questDoing();
                            }
                        } else {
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

    /**
     * Cancels a doing-tab task by userTaskId and reloads the active tab from page 1 on code "1";
     * other codes only dismiss the dialog, with no message.
     */
    private void cancelTheTask(String id) {
        HttpUtils.with(this).post().url("http://api.example/v1/user/cancelTheTask")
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

    /**
     * Submits a rejected task for second review by userTaskId; on code "1" the list is rebuilt
     * from page 1 so the row shows its new state.
     */
    private void secondAudit(String id) {
        HttpUtils.with(this).post().url("http://api.example/v1/user/submitTaskForSecondReview")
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

    /**
     * Deletes a task by taskId; it posts to the same path as delTask but sends the id under a
     * different parameter name.
     */
    private void delMyTask(String id) {
        HttpUtils.with(this).post().url("http://api.example/v1/user/delTask")
                .addParam("taskId", id)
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

    /**
     * Deletes by userTaskId on the same path as delMyTask; code "1" reloads the active tab from
     * page 1, and other codes only dismiss the dialog.
     */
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


    /**
     * Back arrow handler bound by ButterKnife; the no-argument finish() closes the activity and is
     * unrelated to the two-argument finish used by the list callbacks.
     */
    @OnClick({R.id.iv_common_left})
    public void click(View view) {
        if (view.getId() == R.id.iv_common_left) {
            finish();
        }
    }

    /**
     * Reloads the active tab from page 1 when a screen started with request code 300 returns
     * RESULT_OK; other codes and results leave the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (300 == requestCode) {
            if (RESULT_OK == resultCode) {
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

    /**
     * Supplies the layout this activity inflates, which holds the title bar, the tabs and the
     * refreshable list bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }
}
