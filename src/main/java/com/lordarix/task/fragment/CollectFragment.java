/*
 * Shows the user's favorited tasks as a paged list with three sort tabs, and lets a row be opened
 * or removed from favorites. Every reload path (tab change, pull-to-refresh, reshowing the
 * fragment, the status click and a "collect" EventBus message) resets current to 1, clears mTjs,
 * notifies the adapter and calls questRemond. questRemond posts type and current and appends the
 * reply to mTjs, while load-more only raises current before calling it. A row's delete button
 * stores its task id and position in id and pos and opens a confirm dialog, after which delCollect
 * removes that row locally once the server answers with code "1".
 */
package com.lordarix.task.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.banzhi.statusmanager.annotation.ViewClick;
import com.banzhi.statusmanager.enums.LoadType;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleFragment;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.HomeTaskBean;
import com.lordarix.task.moudle.home.TaskDetailActivity;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.utils.DisplayUtils;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.view.EnhanceTabLayout;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseMoudleFragment {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_bottom)
    EnhanceTabLayout tabBottom;
    /**
     * 1-based page number sent as current with a page size of 4; every reload sets it back to 1
     * and each load-more raises it by one.
     */
    private int current = 1;
    /**
     * Sort kind sent as type, set to the tab position plus one, so the first tab gives 1 and the
     * third gives 3; it keeps its value across refreshes and load-more until another tab is
     * chosen.
     */
    private int type = 1;
    /**
     * Backing list handed to the adapter; it holds every page loaded so far in request order and
     * is changed in place, so the adapter only sees changes after a notify call.
     */
    private List<HomeTaskBean.DataBean> mTjs = new ArrayList<>();
    /**
     * Only the reply of the last list request is shown: a later tab, refresh or reshowing clears
     * the list first.
     */
    private int lastQuest;
    @BindView(R.id.tv_zw)
    TextView tvZw;

    @ViewClick(LoadType.BOTH)
    public void click() {
        mProgressDilog.show();
        current = 1;
        mTjs.clear();
        rcHome.getAdapter().notifyDataSetChanged();
        questRemond();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    @Override
    public void initData() {
        super.initData();
        // Matched by the unregister in onDestroyView, so getEventBusMsg receives messages only
        // between these two calls.
        EventBus.getDefault().register(this);
        ivCommonLeft.setVisibility(View.GONE);
        tvCommonTitle.setText("收藏");
        tabBottom.addTab("收藏时间");
        tabBottom.addTab("佣金排序");
        tabBottom.addTab("完成率排序");
        // Only a newly selected tab reloads; unselecting or reselecting a tab does nothing.
        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition() + 1;
                current = 1;
                mProgressDilog.show();
                mTjs.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                questRemond();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        resetTittleHeight(tvZw);
        rcHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Binds each favorite into item_collect; the mode label shows one text when getModeType()
        // is 1 and the other text for any other value.
        rcHome.setAdapter(new CommonRecyclerAdapter<HomeTaskBean.DataBean>(getActivity(), mTjs, R.layout.item_collect) {
            @Override
            public void convert(ViewHolder holder, HomeTaskBean.DataBean item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_sysl, "剩余数量" + item.getRemainingNumber());
                holder.setText(R.id.tv_yzsl, item.getCompleteNumber() + "人已赚");
                holder.setText(R.id.tv_type, item.getName());
                holder.setText(R.id.tv_price, "+" + item.getPrice());
                ImageLoader.loagImg(getActivity(), item.getHead(), holder.getView(R.id.iv_photo));
                holder.setText(R.id.tv_ms, item.getModeType() == 1 ? "招标" : "计件");
                holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("id", item.getTaskId() + "");
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Kept in fields rather than passed along because showDelDialog and
                        // delCollect read them later; getAdapterPosition gives the row's position
                        // at tap time.
                        id = item.getTaskId() + "";
                        pos = holder.getAdapterPosition();
                        showDelDialog();
                    }
                });
            }
        });
        // First load asks for page 1 with type 1, before the refresh and load-more listener is
        // attached.
        mProgressDilog.show();
        questRemond();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                mTjs.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                questRemond();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and onError steps it back when that page
                // fails.
                current++;
                questRemond();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again the list reloads from page 1; hiding it changes
        // nothing.
        if (!hidden) {
            current = 1;
            mTjs.clear();
            rcHome.getAdapter().notifyDataSetChanged();
            questRemond();
        }
    }

    private void questRemond() {
        // Example: a tab change sends request 5 and a refresh then sends 6; when the reply to 5
        // arrives it fails the check against lastQuest and is ignored, so only the reply to 6
        // fills the list.
        final int quest = ++lastQuest;
        HttpUtils.with(getActivity()).post()
                .url("http://api.example/v1/user/MyFavorites")
                .addParam("type", type + "")
                .addParam("current", current)
                .addParam("size", 4)
                .execute(new HttpCallBack<HomeTaskBean>() {
                    @Override
                    public void onSuccess(HomeTaskBean bean) {
                        // Stale replies return before finish, so they leave the refresh layout,
                        // the dialog and mTjs to the newer request.
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        // Appends rather than replaces: every reload has already cleared mTjs, so
                        // page 1 starts from an empty list and later pages extend it.
                        mTjs.addAll(bean.getData());
                        // The empty view shows only when no loaded page has brought any item; an
                        // empty later page leaves the existing content shown.
                        if (mTjs.size() == 0) {
                            helper.showEmpty();
                        } else helper.showContent();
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
     * Task id and adapter position of the row picked for removal, written by the row's delete
     * click and read by delCollect.
     */
    private String id = "";
    private int pos;

    private void showDelDialog() {
        // Dialog width is 70% of the screen in integer math, so a 1080-pixel-wide screen gives 756
        // pixels; only the confirm button starts the removal.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_del)
                .setWidthAndHeight(DisplayUtils.getScreenWidth(getActivity()) * 70 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setOnClickListener(R.id.tv_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_dialog_sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mProgressDilog.show();
                delCollect();
            }
        });
        dialog.show();
    }

    private void delCollect() {
        HttpUtils.with(getActivity()).post()
                .url("http://api.example/v1/user/delFavorites")
                .addParam("taskId", id)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        // Only a code of "1" removes the row; any other code just closes the
                        // progress dialog and keeps the list as it is.
                        if (bean.getCode().equals("1")) {
                            // Removes by the stored position, then tells the adapter the row is
                            // gone and rebinds the rows from that position on so their positions
                            // match the list again.
                            mTjs.remove(pos);
                            rcHome.getAdapter().notifyItemRemoved(pos);
                            rcHome.getAdapter().notifyItemRangeChanged(pos, rcHome.getAdapter().getItemCount() - 1);
                            // Removing the last favorite switches to the empty view without a new
                            // request.
                            if (mTjs.size() == 0) {
                                helper.showEmpty();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void getEventBusMsg(MessageEvent event) {
        // Only events named "collect" reload the list; they arrive on the main thread, where the
        // list and adapter may be changed.
        if (event.getName().equals("collect")) {
            current = 1;
            mTjs.clear();
            rcHome.getAdapter().notifyDataSetChanged();
            questRemond();
        }
    }
}
