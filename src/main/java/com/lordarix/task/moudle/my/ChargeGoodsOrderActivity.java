/*
 * Lists the user's points-exchange orders ten at a time and lets the user confirm receipt of
 * shipped ones. initData builds the adapter over mBeans, loads page 1, and wires pull-to-refresh
 * and load-more. Each of those paths sets current and calls quest, which appends the returned page
 * to mBeans. mBeans and current are shared by the adapter, the listeners, click() and
 * confirmReceipt. Any reload must therefore reset current to 1 and clear mBeans before calling
 * quest, or new rows are appended after stale ones. Tapping a row opens the logistics screen, and
 * the confirm button reloads page 1 once the server accepts it.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.ExchangeOrderBean;
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class ChargeGoodsOrderActivity extends BaseMoudleActivity {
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
     * Backing list of the adapter; quest only appends to it and reloads only clear it, so it holds
     * every page fetched since the last reload.
     */
    private List<ExchangeOrderBean.DataBean> mBeans = new ArrayList<>();
    /**
     * Page number sent as "current", starting at 1; load-more raises it before the request and a
     * failed later page steps it back.
     */
    private int current = 1;

    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    /**
     * Reloads from page 1 with the same steps as a pull-to-refresh, but shows the progress dialog
     * first; this class never calls it directly, so it is reached through the ViewClick annotation
     * with LoadType.BOTH.
     */
    @ViewClick(LoadType.BOTH)
    public void click(){
        mProgressDilog.show();
        current = 1;
        mBeans.clear();
        // The adapter is told about the cleared list before the request, so while the page loads
        // no row is bound to a bean that is gone.
        rcHome.getAdapter().notifyDataSetChanged();
        quest();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("兑换商品订单");
        llRoot.setBackgroundColor(getResources().getColor(R.color.main_bg));
        rcHome.setLayoutManager(new LinearLayoutManager(this));
        // Each row is bound from one DataBean, and its click listeners are set again on every
        // bind, so they capture the bean the holder shows now.
        rcHome.setAdapter(new CommonRecyclerAdapter<ExchangeOrderBean.DataBean>(this,mBeans,R.layout.item_charge_goods) {
            @Override
            public void convert(ViewHolder holder, ExchangeOrderBean.DataBean bean) {
                holder.setText(R.id.tv_name,bean.getTitle());
                holder.setText(R.id.tv_score,bean.getIntegral()+"积分");
                // Type 0 gets the first status label and any other type gets the second, while the
                // confirm button below appears only for type 1; a type 2 order, for example, shows
                // the second label and no button.
                holder.setText(R.id.tv_status,bean.getType()==0?"待发货":"已发货");
                holder.getView(R.id.tv_kd_num).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_kd_num,"快递单号："+bean.getOrderNumber());
                holder.getView(R.id.tv_sure).setVisibility(bean.getType()==1?View.VISIBLE:View.GONE);
                // Only the first image URL is loaded, and the call is skipped when the list is
                // empty.
                if (bean.getImg().size()>0)
                ImageLoader.loagImg(ChargeGoodsOrderActivity.this,bean.getImg().get(0),holder.getView(R.id.iv_goods));
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ChargeGoodsOrderActivity.this,ReViewLogisticalActivity.class);
                        // The logistics screen receives the order's userPointsMallId under the
                        // "id" extra.
                        intent.putExtra("id", bean.getUserPointsMallId());
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request is sent only after the user accepts the dialog; the progress
                        // dialog shown there is dismissed in both of confirmReceipt's callbacks.
                        showTipsDialog("是否收到当前商品，点击确定收货后 订单将会视为已收货！", new OnDialogSureListener() {
                            @Override
                            public void onSure() {
                                mProgressDilog.show();
                                confirmReceipt(bean.getUserPointsMallId());
                            }
                        });
                    }
                });
            }
        });
        mProgressDilog.show();
        quest();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2, current becomes 3 and quest appends page 3 below
                // the 20 rows already shown.
                current++;
                quest();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same reset as click(), without showing the progress dialog.
                current=1;
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                quest();
            }
        });
    }

    /**
     * Posts current with a fixed page size of 10; on success the page is appended, not swapped in.
     */
    private void quest() {
        HttpUtils.with(this)
                .post()
                .url("https://api.example/v1/expressDelivery/userExchangeGoods")
                .addParam("current",current)
                .addParam("size",10)
                .execute(new HttpCallBack<ExchangeOrderBean>() {
                    @Override
                    public void onSuccess(ExchangeOrderBean bean) {
                        // Both callbacks pass the refresh layout and the dialog to finish before
                        // anything else, so success and error go through the same ending step.
                        finish(refreshLayout,mProgressDilog);
                        mBeans.addAll(bean.getData());
                        // The empty state is chosen from the whole list, not the page: an empty
                        // page 3 after 20 rows still shows content, while an empty page 1 shows
                        // the empty view.
                        if (mBeans.size()==0)
                            helper.showEmpty();
                        else
                            helper.showContent();
                        rcHome.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        finish(refreshLayout,mProgressDilog);
                        // A failed further page is asked for again by the next load-more.
                        if (current > 1) current--;
                    }
                });
    }

    /**
     * Marks the order as received by userPointsMallId. The server's message is toasted, and on
     * code "1" page 1 is reloaded, as a refresh does.
     */
    private void confirmReceipt(String id) {
        HttpUtils.with(this)
                .post()
                .url("https://api.example/v1/expressDelivery/confirmReceipt")
                .addParam("userPointsMallId", id)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        ToastUtil.showMsg(bean.getMessage());
                        // Only code "1" triggers a reload; for any other code the list stays as it
                        // is after the toast.
                        if (bean.getCode().equals("1")) {
                            // Back to page 1 with an empty list, so the whole list is rebuilt from
                            // the server after the confirmation.
                            current = 1;
                            mBeans.clear();
                            rcHome.getAdapter().notifyDataSetChanged();
                            quest();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    @OnClick({R.id.iv_common_left})
    public void click(View view){
        // Only the back arrow is routed here, and it closes the screen.
        switch (view.getId()){
            case R.id.iv_common_left:
                finish();
                break;
        }
    }
}
