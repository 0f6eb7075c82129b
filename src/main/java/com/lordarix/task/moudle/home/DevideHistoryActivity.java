/*
 * Lists the user's commission records page by page, ten per page, with pull-to-refresh and
 * load-more. initData builds the adapter over mBeans, shows the progress dialog and calls
 * withdrawList for page one. Refresh and the reload handler reset current to 1 and clear the list
 * first, while load-more increments it. withdrawList posts current and size, and only a response
 * code of "1" appends rows and sets the empty or content state.
 */
package com.lordarix.task.moudle.home;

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
import com.lordarix.task.bean.DevideHistoryBean;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 分佣记录
 */
public class DevideHistoryActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Accumulates every loaded page. This is the list handed to the adapter.
     */
    private List<DevideHistoryBean.DataBean> mBeans = new ArrayList<>();
    /**
     * One-based page number. Load-more moves it from 1 to 2, so rows 11 to 20 follow the first
     * ten.
     */
    private int current = 1;

    @Override
    public int getLayoutId() {
        // Shares the sign layout, which must supply every id bound here.
        return R.layout.activity_sign;
    }

    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    /**
     * Reload handler tied to ViewClick. It does the same reset as pull-to-refresh and also shows
     * the progress dialog.
     */
    @ViewClick(LoadType.BOTH)
    public void click() {
        mProgressDilog.show();
        current = 1;
        mBeans.clear();
        rcHome.getAdapter().notifyDataSetChanged();
        withdrawList();
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("历史瓜分记录");
        rcHome.setLayoutManager(new LinearLayoutManager(this));
        rcHome.setAdapter(new CommonRecyclerAdapter<DevideHistoryBean.DataBean>(this, mBeans, R.layout.item_devide_money) {
            @Override
            public void convert(ViewHolder viewHolder, DevideHistoryBean.DataBean item) {
                viewHolder.setText(R.id.tv_name, item.getContent());
                // The commission is turned into text by concatenation, so it shows in its default
                // string form.
                viewHolder.setText(R.id.tv_price, item.getCommission() + "");
                viewHolder.setText(R.id.tv_time, item.getCreateTime());
            }
        });
        mProgressDilog.show();
        withdrawList();
        // Both gestures end through finish in the request callbacks, which are passed the refresh
        // layout.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the next page is the one posted; onError steps
                // it back.
                current++;
                withdrawList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                // Cleared and redrawn before page 1 is requested, because onSuccess appends.
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                withdrawList();
            }
        });
    }

    private void withdrawList() {
        // No type parameter is sent here, only the page and size.
        HttpUtils.with(this).post().url("http://api.example/v1/user/shanhaicoinShareRecord")
                .addParam("current", current).addParam("size", 10).execute(new HttpCallBack<DevideHistoryBean>() {
            @Override
            public void onSuccess(DevideHistoryBean devideHistoryBean) {
                // This is the two-argument finish, not Activity.finish. It runs before the code
                // check, so the loading indicators end for any response.
                finish(refreshLayout, mProgressDilog);
                // With any code other than "1", nothing is appended and the empty or content state
                // stays as it was.
                if (devideHistoryBean.getCode().equals("1")) {
                    mBeans.addAll(devideHistoryBean.getData());
                    // Emptiness is judged on the whole list, so an empty later page does not
                    // switch to the empty state.
                    if (mBeans.size() == 0) {
                        helper.showEmpty();
                    } else {
                        helper.showContent();
                    }
                    rcHome.getAdapter().notifyDataSetChanged();
                }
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
            default:
                break;
        }
    }
}
