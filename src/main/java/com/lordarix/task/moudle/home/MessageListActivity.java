/*
 * Shows a paged list of messages fetched from the server, ten per page, with pull-to-refresh and
 * load-more. initData sets up the adapter over mBeans and asks for page 1. Load-more raises
 * current and appends the next page. Pull-to-refresh and the status retry both reset current to 1
 * and empty the list first. mBeans is shared by the adapter and the request callbacks, so every
 * change to it is followed by notifyDataSetChanged.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lordarix.task.bean.MessageBean;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseMoudleActivity {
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
     * The adapter reads this list directly. Pages are appended to it, so it only grows until a
     * reset clears it.
     */
    private List<MessageBean.DataBean> mBeans = new ArrayList<>();
    /**
     * One-based page number sent as "current". For example, after two load-mores it is 3, which
     * asks for items 21 to 30 at size 10.
     */
    private int current = 1;

    /**
     * Gives the base class the refresh layout as the view this screen manages.
     */
    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    /**
     * Retry entry for the status views. It resets to page 1, clears the list and refetches, and
     * unlike pull-to-refresh it also shows the progress dialog.
     */
    @ViewClick(LoadType.BOTH)
    public void click() {
        mProgressDilog.show();
        current = 1;
        mBeans.clear();
        // The adapter is notified before the request so old rows vanish at once and the new page
        // is not appended after them.
        rcHome.getAdapter().notifyDataSetChanged();
        request();
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("消息");
        rcHome.setLayoutManager(new LinearLayoutManager(this));
        // Rows show only the message text and its creation time. No click handler is set on them.
        rcHome.setAdapter(new CommonRecyclerAdapter<MessageBean.DataBean>(this, mBeans, R.layout.item_message) {
            @Override
            public void convert(ViewHolder holder, final MessageBean.DataBean bean) {
                holder.setText(R.id.tv_content, bean.getMessage());
                holder.setText(R.id.tv_time, bean.getCreateTime());
            }
        });
        mProgressDilog.show();
        request();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                current++;
                request();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                request();
            }
        });


    }

    /**
     * Posts the current page with a fixed size of 10. The reply is appended to mBeans, so any
     * caller that resets current to 1 must clear the list first.
     */
    private void request() {
        HttpUtils.with(this).post()
                .url("http://api.example/v1/message/findBulletin")
                .addParam("current", current)
                .addParam("size", 10)
                .execute(new HttpCallBack<MessageBean>() {
                    @Override
                    public void onSuccess(MessageBean listBean) {
                        // Called before the code check, so the refresh or load-more indicator and
                        // the dialog end even when the server returns a code other than "1".
                        finish(refreshLayout, mProgressDilog);
                        if (listBean.getCode().equals("1")) {
                            mBeans.addAll(listBean.getData());
                            rcHome.getAdapter().notifyDataSetChanged();
                            // The empty state is judged on the whole list, not on the page just
                            // received, so an empty later page keeps the content shown.
                            if (mBeans.size() == 0) {
                                helper.showEmpty();
                            } else {
                                helper.showContent();
                            }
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
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recomend;
    }
}
