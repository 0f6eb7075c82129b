/*
 * Shows the user's withdrawal orders as a paged list with pull-to-refresh and load-more.
 * withdrawList() posts the page number in current with a page size of 10. On success it appends
 * the rows to mBeans, switches the status helper between empty and content, and notifies the
 * adapter. Refresh and the status-view retry reset current to 1 and clear the list before asking
 * again. Load-more advances current. The adapter's convert turns each row's status code into a
 * label.
 */
package com.lordarix.task.moudle.my;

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
import com.lordarix.task.bean.WithDrawBean;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class CashOrderActivity extends BaseMoudleActivity {
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    /**
     * Given to the adapter in initData; every load appends to this list or clears it, then calls
     * notifyDataSetChanged.
     */
    private List<WithDrawBean.DataBean> mBeans = new ArrayList<WithDrawBean.DataBean>();
    /**
     * Page number sent as "current", starting at 1. It is reset by refresh or retry, raised by
     * load-more and lowered again if a further page fails.
     */
    private int current = 1;

    /**
     * Retry entry for the status views; it repeats the onRefresh reset and also shows the progress
     * dialog.
     */
    @ViewClick(LoadType.BOTH)
    public void click() {
        mProgressDilog.show();

        current = 1;
        mBeans.clear();
        // Notifying right after the clear keeps the adapter from showing rows that are no longer
        // in mBeans while the request runs.
        rcHome.getAdapter().notifyDataSetChanged();
        withdrawList();
    }

    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("提现订单");
        rcHome.setLayoutManager(new LinearLayoutManager(this));
        rcHome.setAdapter(new CommonRecyclerAdapter<WithDrawBean.DataBean>(this, mBeans, R.layout.item_cash) {

            @Override
            public void convert(ViewHolder holder, WithDrawBean.DataBean dataBean) {
                holder.setText(R.id.tv_name, "提现");
                // Appending "" turns the amount into a String for setText.
                holder.setText(R.id.tv_price, dataBean.getMoney() + "");
                holder.setText(R.id.tv_time, dataBean.getCreateTime());
                // Status 1, 2 and 3 become waiting-for-review, success and rejected; any other
                // value sets no text here.
                switch (dataBean.getStatus()) {
                    case 1:
                        holder.setText(R.id.tv_status, "等待审核");
                        break;
                    case 2:
                        holder.setText(R.id.tv_status, "提现成功");
                        break;
                    case 3:
                        holder.setText(R.id.tv_status, "提现被拒");
                        break;
                }
            }
        });

        // The first page is requested once the adapter is set; the refresh listener is attached
        // afterwards.
        mProgressDilog.show();
        withdrawList();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After pages 1 and 2 (up to 20 rows), current becomes 3, and those rows are
                // appended after the existing ones.
                current++;
                withdrawList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                withdrawList();
            }
        });
    }

    private void withdrawList() {
        HttpUtils.with(this)
                .post()
                .url("https://api.task.example/v1/user/withdrawList")
                .addParam("current", current)
                .addParam("size", 10)
                .execute(new HttpCallBack<WithDrawBean>() {
                             @Override
                             public void onSuccess(WithDrawBean withDrawBean) {
                                 // Indicators stop before the rows are handled, whichever of
                                 // refresh, load-more or the dialog started the request.
                                 CashOrderActivity.this.finish(refreshLayout, mProgressDilog);
                                 mBeans.addAll(withDrawBean.getData());
                                 // The check uses the accumulated list, so an empty page 3 after
                                 // 20 loaded rows still shows content.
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
                                 // On error the indicators stop. The rows already loaded stay as
                                 // they are.
                                 CashOrderActivity.this.finish(refreshLayout, mProgressDilog);
                                 // A failed further page is asked for again by the next load-more.
                                 if (current > 1) current--;
                             }
                         }
                );
    }

    @OnClick({R.id.iv_common_left})
    public void click(View view) {
        // Only the back icon is handled here, which closes the screen.
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
        }
    }
}
