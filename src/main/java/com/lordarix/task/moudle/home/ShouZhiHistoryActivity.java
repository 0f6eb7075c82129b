/*
 * Shows a paged list of coin records fetched from the server, split into an income tab and an
 * expenditure tab. The selected tab sets `type`, which quest sends with the page number `current`
 * and a fixed page size of 20. Replies are appended to mBeans, the list the adapter draws.
 * Switching tabs or pulling to refresh clears the list and restarts at page 1, while load-more
 * asks for the next page. A request counter lets only the newest reply change the list or the page
 * number.
 */
package com.lordarix.task.moudle.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.ShangHaiRecordBean;
import com.lordarix.task.view.EnhanceTabLayout;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class ShouZhiHistoryActivity extends BaseMoudleActivity {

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
    private List<ShangHaiRecordBean.DataBean> mBeans = new ArrayList<>();
    //数据视图
    private TextView tvName, tvMoney;
    /**
     * Record kind sent to the server: "1" for the first tab and "2" for the second. The adapter
     * also uses it to choose the sign shown before each amount.
     */
    private String type = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("山海币收支记录");
        tabBottom.addTab("山海币收入");
        tabBottom.addTab("山海币支出");

        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 gives "1" and position 1 gives "2".
                type = (tab.getPosition() + 1) + "";
                // The old tab's rows are cleared and the adapter notified before the new request,
                // so rows from both kinds never mix.
                mBeans.clear();
                current = 1;
                rcHome.getAdapter().notifyDataSetChanged();
                mProgressDilog.show();
                quest();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        rcHome.setLayoutManager(new LinearLayoutManager(this));
        rcHome.setAdapter(new CommonRecyclerAdapter<ShangHaiRecordBean.DataBean>(this, mBeans, R.layout.item_devide_money) {
            // This reads the current `type` when a row is bound, not the type the row was loaded
            // under, so signs always follow the selected tab.
            @Override
            public void convert(ViewHolder holder, ShangHaiRecordBean.DataBean bean) {
                holder.setText(R.id.tv_name, bean.getContent());
                holder.setText(R.id.tv_time,  bean.getCreateTime());
                // For example, a bonus of 5 shows as "+5" under type "1" and as "-5" under type
                // "2".
                holder.setText(R.id.tv_price, (type.equals("1")?"+":"-")+bean.getBonusCoin());
            }
        });
        // The first load uses type "1" and page 1.
        mProgressDilog.show();
        quest();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and the failure paths step it back.
                current++;
                quest();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh keeps the selected tab's `type` and reloads only from page 1.
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                current = 1;
                quest();
            }
        });


    }

    private void initHeaderView(View view) {
        tvName = view.findViewById(R.id.tv_name);
        tvMoney = view.findViewById(R.id.tv_money);
    }

    /**
     * Page number starting at 1, sent as `current`. Each page asks for 20 rows.
     */
    private int current = 1;
    /**
     * Only the reply of the last list request is shown: a later tab or refresh clears the list
     * first.
     */
    private int lastQuest;

    private void quest() {
        // Each call takes a new sequence number, which its callbacks capture and compare with
        // lastQuest.
        final int quest = ++lastQuest;
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/user/shanhaicoinExpenditureRecord")
                .addParam("type", type)
                .addParam("current", current)
                .addParam("size", 20)
                .execute(new HttpCallBack<ShangHaiRecordBean>() {
                    @Override
                    public void onSuccess(ShangHaiRecordBean bean) {
                        // Example: request 3 for income is in flight when the user switches tab,
                        // which starts request 4. When reply 3 arrives, 3 != 4, so it is dropped
                        // and no income rows reach the expenditure list.
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        // A code of "1" means the page was returned. Any other code leaves the
                        // list unchanged.
                        if (bean.getCode().equals("1")) {
                            // Rows are appended, so pages fetched by load-more build up after the
                            // earlier ones.
                            mBeans.addAll(bean.getData());
                            rcHome.getAdapter().notifyDataSetChanged();
                            // Empty or content is decided on the whole list, so an empty later
                            // page still shows the earlier rows.
                            if (mBeans.size()==0){
                                helper.showEmpty();
                            }else{
                                helper.showContent();
                            }
                        } else {
                            // A refused further page is asked for again by the next load-more.
                            if (current > 1) current--;
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // Stale failures are also ignored, so they cannot step back the page
                        // number of a newer request.
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        // A failed further page is asked for again by the next load-more.
                        if (current > 1) current--;
                    }
                });

    }

    @OnClick({R.id.iv_common_left})
    public void click(View view) {
        if (view.getId() == R.id.iv_common_left) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
