/*
 * Shows a paged, pull-to-refresh list of official tasks, fetched from the recommend-task endpoint
 * with type 2 and ten items per page. initData builds the row adapter over mTjs, shows the
 * progress dialog and requests page one. Pull-to-refresh and the reload handler reset current to 1
 * and clear the list, while load-more advances current. questRemond posts the page, appends the
 * result to mTjs and picks the empty or content state from the total. Tapping a row opens
 * TaskDetailActivity with that task's id.
 */
package com.lordarix.task.moudle.home;

import android.content.Intent;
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
import com.lordarix.task.bean.HomeTaskBean;
import com.lordarix.task.utils.ImageLoader;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
* 官方任务
*/
public class AuthoritativeTaskActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter. Pages are appended here, and each clear or addAll is followed by
     * notifyDataSetChanged so the RecyclerView redraws from the changed list.
     */
    private List<HomeTaskBean.DataBean> mTjs = new ArrayList<>();
    /**
     * One-based page number sent as current. After pages 1 and 2 have loaded, a load-more sets it
     * to 3, and those ten items are appended after the first 20.
     */
    private int current = 1;

    @Override
    public int getLayoutId() {
        // Reuses the sign layout, which must contain every id bound above or view binding fails.
        return R.layout.activity_sign;
    }

    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    @Override
    public void initData() {
        super.initData();
        tvCommonTitle.setText("官方任务");
        rcHome.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds the title, remaining count, earned count, category name, price with a
        // leading plus, and the avatar. A price of 5 reads +5.
        rcHome.setAdapter(new CommonRecyclerAdapter<HomeTaskBean.DataBean>(this, mTjs, R.layout.item_home) {
            @Override
            public void convert(ViewHolder viewHolder, HomeTaskBean.DataBean item) {
                viewHolder.setText(R.id.tv_title, item.getTitle());
                viewHolder.setText(R.id.tv_sysl, "剩余数量" + item.getRemainingNumber());
                viewHolder.setText(R.id.tv_yzsl, item.getCompleteNumber() + "人已赚");
                viewHolder.setText(R.id.tv_type, item.getName());
                viewHolder.setText(R.id.tv_price, "+" + item.getPrice());
                // Only modeType 1 reads 招标. Any other value, 2 or 0 alike, shows 计件.
                viewHolder.setText(R.id.tv_ms, item.getModeType() == 1 ? "招标" : "计件");
                ImageLoader.loagImg(AuthoritativeTaskActivity.this, item.getHead(), viewHolder.getView(R.id.iv_photo));
                viewHolder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AuthoritativeTaskActivity.this, TaskDetailActivity.class);
                        // The id is converted to text and sent as a String extra, so the receiving
                        // screen has to read it with getStringExtra.
                        intent.putExtra("id", item.getTaskId() + "");
                        startActivity(intent);
                    }
                });
            }
        });
        // The dialog is shown only here and in the reload handler. Pull gestures do not show it,
        // but both request callbacks pass it to finish.
        mProgressDilog.show();
        questRemond();
        // On refresh, the list is cleared and redrawn before the request, so page 1 is never
        // appended after stale rows.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so the new page number is the one posted; onError
                // steps it back.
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

    private void questRemond() {
        // Posts type 2 with the current page and a size of 10. The callback appends rather than
        // replaces, which is why callers clear the list before asking for page 1.
        HttpUtils.with(this).post().url("http://api.example/v1/Home/findRecommendTask").addParam("type", "2")
                .addParam("current", current)
                .addParam("size", 10).execute(new HttpCallBack<HomeTaskBean>() {
            @Override
            public void onSuccess(HomeTaskBean taskBean) {
                // This is the two-argument finish taking the refresh layout and dialog, not
                // Activity.finish, so the screen stays open.
                finish(refreshLayout, mProgressDilog);
                // Appends the page to what is already shown.
                mTjs.addAll(taskBean.getData());
                // Emptiness is judged on the whole list, so once earlier rows exist, an empty
                // later page keeps the content state.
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

    @ViewClick(LoadType.BOTH)
    public void click() {
        mProgressDilog.show();
        current = 1;
        mTjs.clear();
        rcHome.getAdapter().notifyDataSetChanged();
        questRemond();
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
