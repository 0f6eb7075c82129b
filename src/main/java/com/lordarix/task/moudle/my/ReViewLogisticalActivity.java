/*
 * Shows the context and time entries returned for one order as a timeline list, and writes the
 * returned nu value into tvDdbh. initData configures the list, starts the first request behind a
 * progress dialog, and wires pull-to-refresh. quest fetches the entries for the intent's id extra
 * and appends them to mBeans, the list handed to the adapter. Load-more is disabled, so a refresh
 * clears the list and reloads it whole.
 */
package com.lordarix.task.moudle.my;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.LogisticalBean;
import com.lordarix.task.support.TimelineDecoration;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class ReViewLogisticalActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_yjsdsj)
    TextView tvYjsdsj;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The list passed to the adapter; quest and the refresh listener modify it in place and then
     * notify the adapter.
     */
    private List<LogisticalBean.DataBeanX.DataBean> mBeans = new ArrayList<>();

    @Override
    public void initData() {
        tvCommonTitle.setText("查看物流");
        rcHome.setLayoutManager(new LinearLayoutManager(this));
        rcHome.addItemDecoration(new TimelineDecoration(120, 80, getResources().getDrawable(R.drawable.shape_wl_oval), 30, 2));
        rcHome.setAdapter(new CommonRecyclerAdapter<LogisticalBean.DataBeanX.DataBean>(this, mBeans, R.layout.item_logistiacl) {
            @Override
            public void convert(ViewHolder holder, LogisticalBean.DataBeanX.DataBean bean) {
                holder.setText(R.id.tv_name, bean.getContext());
                holder.setText(R.id.tv_time, bean.getTime());
                // Position 0 is drawn dark and bold, and every other row grey and normal. Both
                // branches set colour and typeface because rows are recycled, and a recycled first
                // row would otherwise keep its bold style.
                if (holder.getAdapterPosition() == 0) {
                    holder.setTextColr(R.id.tv_name, getResources().getColor(R.color.color_333333));
                    ((TextView) holder.getView(R.id.tv_name)).setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);//加粗
                } else {
                    holder.setTextColr(R.id.tv_name, getResources().getColor(R.color.color_999999));
                    ((TextView) holder.getView(R.id.tv_name)).setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);//正常
                }
            }
        });
        // The dialog is shown only for the first load; later reloads rely on the pull-to-refresh
        // indicator, and both are passed to finish(...) when a request ends.
        mProgressDilog.show();
        quest();
        // With load-more off, the only way to fetch again is a pull, which reloads the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // quest appends, so the list is emptied and the adapter notified first; otherwise
                // each pull would duplicate every entry, e.g. 5 entries becoming 10.
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                quest();
            }
        });
    }

    /**
     * Posts the userPointsMallId of the order in extra "id" and appends the returned entries to mBeans. Callers clear
     * mBeans first when they want to replace the list.
     */
    private void quest() {
        HttpUtils.with(this).post()
                .url("http://api.example/v1/expressDelivery/logisticsInformation")
                .addParam("userPointsMallId", getIntent().getStringExtra("id"))
                .execute(new HttpCallBack<LogisticalBean>() {
                    @Override
                    public void onSuccess(LogisticalBean bean) {
                        // Called on success and on error alike, so both outcomes hand the refresh
                        // layout and dialog to the same two-argument finish, which is not
                        // Activity.finish().
                        finish(refreshLayout, mProgressDilog);
                        mBeans.addAll(bean.getData().getData());
                        rcHome.getAdapter().notifyDataSetChanged();
                        // tvDdbh shows the nu value from the same data object that holds the
                        // entries.
                        tvDdbh.setText(bean.getData().getNu());
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // On error nothing is added, so after a refresh the list stays empty.
                        finish(refreshLayout, mProgressDilog);
                    }
                });
    }

    @OnClick(R.id.iv_common_left)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_review_logistical;
    }
}
