/*
 * Lists recommended tasks in a two-column grid, ten per page, with pull-to-refresh, load-more and
 * a status retry. initData sets the adapter over mTjs, requests page 1 and installs the refresh
 * listener. questRemond appends each reply to mTjs and then picks the empty or content state.
 * Tapping a card opens TaskDetailActivity with that task's id. current and mTjs are shared by all
 * three entry points, so any reset must clear the list and notify the adapter before requesting.
 */
package com.lordarix.task.moudle.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.banzhi.statusmanager.annotation.ViewClick;
import com.banzhi.statusmanager.enums.LoadType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.HomeTaskBean;
import com.lordarix.task.utils.ImageLoader;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Rows in display order. The list is cleared only on a reset, so pages build up.
     */
    private List<HomeTaskBean.DataBean> mTjs = new ArrayList<>();
    /**
     * One-based page sent as "current". For example, page 3 at size 10 covers items 21 to 30.
     */
    private int current = 1;

    /**
     * Retry entry for the status views. It resets to page 1 like pull-to-refresh, and also shows
     * the progress dialog.
     */
    @ViewClick(LoadType.BOTH)
    public void click() {
        mProgressDilog.show();
        current = 1;
        mTjs.clear();
        rcHome.getAdapter().notifyDataSetChanged();
        questRemond();
    }


    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("推荐任务");
        // Two spans, so each row holds two task cards.
        rcHome.setLayoutManager(new GridLayoutManager(this, 2));
        rcHome.setAdapter(new CommonRecyclerAdapter<HomeTaskBean.DataBean>(this, mTjs, R.layout.item_recommend) {
            @Override
            public void convert(ViewHolder holder, final HomeTaskBean.DataBean item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_type, item.getName());
                holder.setText(R.id.tv_price, "+" + item.getPrice());
                holder.setText(R.id.tv_sy_num, "剩余数量" + item.getRemainingNumber());
                holder.setText(R.id.tv_yz_num, (item.getCompleteNumber()) + "人已赚");
                ImageLoader.loagImg(RecommendActivity.this, item.getHead(), holder.getView(R.id.iv_photo));
                // The marker is shown only when getSpecialTask() is "1". Any other value sets it
                // to GONE, so it takes up no space.
                holder.getView(R.id.iv_s).setVisibility(item.getSpecialTask().equals("1") ? View.VISIBLE : View.GONE);
                // The listener is set on every bind, so a recycled holder opens the task it
                // currently shows.
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RecommendActivity.this, TaskDetailActivity.class);
                        intent.putExtra("id", item.getTaskId() + "");
                        startActivity(intent);
                    }
                });
            }
        });
        mProgressDilog.show();
        questRemond();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                current++;
                questRemond();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                mTjs.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                questRemond();
            }
        });
    }

    /**
     * Posts type "1" with the page and size 10. The reply is appended without checking its code,
     * so every successful response is added to the list.
     */
    private void questRemond() {
        HttpUtils.with(this).post()
                .url("http://api.example/v1/Home/findRecommendTask")
                .addParam("type", "1")
                .addParam("current", current)
                .addParam("size", 10)
                .execute(new HttpCallBack<HomeTaskBean>() {
                    @Override
                    public void onSuccess(HomeTaskBean listBean) {
                        // Runs first in both callbacks, so the refresh indicator and the dialog
                        // end on success and on failure.
                        finish(refreshLayout, mProgressDilog);
                        mTjs.addAll(listBean.getData());
                        // Judged on the whole list, so an empty later page keeps the grid visible.
                        if (mTjs.size() == 0) {
                            helper.showEmpty();
                        } else {
                            helper.showContent();
                        }
                        rcHome.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        finish(refreshLayout, mProgressDilog);
                        // A failed further page is asked for again by the next load-more.
                        if (current > 1) current--;
                    }
                });
    }

    @OnClick({R.id.iv_common_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recomend;
    }
}
