/*
 * Shows a paged list of report records fetched from the server, with pull-to-refresh and
 * load-more. initData sets the title, adds a hidden two-tab bar, attaches an adapter over mBeans,
 * asks for the first page and registers the refresh listener. quest() posts the current page with
 * a fixed size of 10; success appends the page to mBeans and switches between the empty and
 * content states, and an error steps current back. mBeans and current are the shared state: every
 * reload path sets current to 1 and clears mBeans before calling quest().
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
import com.lordarix.task.bean.ReportBean;
import com.lordarix.task.view.EnhanceTabLayout;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 维权举报订单
 */
public class TipOffOrderActivity extends BaseMoudleActivity {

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
     * Position of the selected tab, set by the tab listener to 0 or 1.
     */
    private int index;
    /**
     * The adapter's backing list, so each change must be followed by notifyDataSetChanged.
     */
    private List<ReportBean.DataBean> mBeans=new ArrayList<>();
    /**
     * 1-based page number sent as "current"; load-more raises it and every reload resets it to 1.
     */
    private int current=1;
    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    @ViewClick(LoadType.BOTH)
    public void click() {
        mProgressDilog.show();
        current=1;
        mBeans.clear();
        // Notifying right after clearing keeps the list from showing old rows while the reload is
        // in flight.
        rcHome.getAdapter().notifyDataSetChanged();
        quest();
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("维权举报订单");
        tabBottom.addTab("我发起的举报");
        tabBottom.addTab("我收到的举报");
        // The listener is attached after both tabs are added, so adding them fires no callback.
        tabBottom.setVisibility(View.GONE);
        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                index=tab.getPosition();
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        rcHome.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over mBeans itself, so later addAll and clear calls show up once it
        // is notified.
        rcHome.setAdapter(new CommonRecyclerAdapter<ReportBean.DataBean>(this,mBeans,R.layout.item_jbwqdd) {
            @Override
            public void convert(ViewHolder holder, ReportBean.DataBean item) {
                holder.setText(R.id.tv_name,item.getReasonForReporting());
                holder.setText(R.id.tv_time,item.getCreateTime());
            }
        });

        // First page request; the refresh listener below is registered while it is in flight.
        mProgressDilog.show();
        quest();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first page current is 1, so load-more asks for page 2; if
                // that fails, onError sets it back to 1.
                current++;
                quest();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current=1;
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                quest();
            }
        });
    }

    /**
     * One request per call; the page number is read from current at send time, so callers set it
     * first.
     */
    private void quest() {
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/user/reportList")
                .addParam("current",current)
                .addParam("size",10)
                .execute(new HttpCallBack<ReportBean>() {
                    @Override
                    public void onSuccess(ReportBean bean) {
                        // Called on both success and error, handing the refresh layout and
                        // progress dialog to the base-class finish helper.
                        finish(refreshLayout,mProgressDilog);
                        // Pages accumulate: after pages 1 and 2, mBeans holds up to 20 records.
                        mBeans.addAll(bean.getData());
                        // The empty state depends on the whole list, so an empty later page keeps
                        // the rows already shown.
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
                        finish(refreshLayout,mProgressDilog);
                        // A failed further page is asked for again by the next load-more.
                        if (current>1) current--;
                    }
                });
    }
    @OnClick({R.id.iv_common_left})
    public void click(View v) {
        // Only the back icon is handled, closing the screen.
        switch (v.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public int getLayoutId() {
        // The activity_my_team layout must contain every id bound in
        // TipOffOrderActivity_ViewBinding.
        return R.layout.activity_my_team;
    }
}
