/*
 * Lists points-mall items in a two-column grid, loading 10 items per page, with pull-to-refresh
 * and load-more, and shows the user's current points above the grid. current holds the page number
 * and mBeans holds the loaded items shown by the adapter. Refresh and the status-view retry both
 * reset to page 1 and empty the list before quest fetches again, while load-more advances the page
 * and appends to the list. Tapping an item opens GoodsDetailActivity, and its exchange button
 * checks for a delivery address before order confirmation. A "chargGoods" event on EventBus
 * reloads the points total.
 */
package com.lordarix.task.moudle.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.lordarix.task.bean.AddressBean;
import com.lordarix.task.bean.IntegalListBean;
import com.lordarix.task.bean.UserInfoBean;
import com.lordarix.task.moudle.my.AddAddressActivity;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.ImageLoader;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 功能：积分商城
 */
public class IntegalMarketActivity extends BaseMoudleActivity {


    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_integal)
    TextView tv_integal;
    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    /**
     * Restarts from page 1: it resets current, empties mBeans and notifies the adapter before
     * fetching, so old rows are never shown next to the reloaded ones.
     */
    @ViewClick({LoadType.BOTH})
    public void click() {
        mProgressDilog.show();
        current = 1;
        mBeans.clear();
        rcHome.getAdapter().notifyDataSetChanged();
        quest();
    }


    /**
     * The adapter is given this same list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<IntegalListBean.DataBean> mBeans = new ArrayList<>();
    /**
     * The 1-based page number that quest sends as "current"; it is reset to 1 on refresh and
     * raised by load-more.
     */
    private int current =1;

    @Override
    public void initData() {
        super.initData();
        tvCommonTitle.setText("积分商城");
        // The points text is filled in asynchronously, once the user info request succeeds.
        getUserInfo(new OnUserInfoSuccessListener() {
            @Override
            public void onSuccess(UserInfoBean.DataBean bean) {
                tv_integal.setText("您目前的积分："+bean.getIntegral());
            }
        });
        rcHome.setLayoutManager(new GridLayoutManager(this, 2));
        rcHome.setAdapter(new CommonRecyclerAdapter<IntegalListBean.DataBean>(this, mBeans, R.layout.item_integal_market) {
            @Override
            public void convert(ViewHolder holder, IntegalListBean.DataBean item) {
                holder.setText(R.id.tv_name, item.getTitle());
                holder.setText(R.id.tv_price, item.getIntegral() + "积分");
                // Only the first image is loaded, and only when the image list exists and is
                // non-empty.
                if (item.getImg() != null && item.getImg().size() > 0) {
                    ImageLoader.loagImg(IntegalMarketActivity.this, item.getImg().get(0), holder.getView(R.id.iv_img));
                }
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is ignored when AppUtils.isFastClick returns false.
                        if (!AppUtils.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent(IntegalMarketActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("data",item);
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.tv_charge).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed by deliveryAddress's success or error callback.
                        mProgressDilog.show();
                        deliveryAddress(item);
                    }
                });
            }
        });
        // Loads the first page when the screen opens.
        mProgressDilog.show();
        quest();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before fetching; if the fetch fails, quest's error path steps
                // it back.
                current++;
                quest();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                quest();
            }
        });
        // Registration is paired with unregister in onDestroy, so the bus drops its reference to
        // this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the text view can be updated directly. Only events named
     * "chargGoods" trigger a reload of the points total.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(MessageEvent messageEvent) {
        if (messageEvent.getName().equals("chargGoods")) {
            getUserInfo(new OnUserInfoSuccessListener() {
                @Override
                public void onSuccess(UserInfoBean.DataBean bean) {
                    tv_integal.setText("您目前的积分："+bean.getIntegral());
                }
            });
        }
    }

    /**
     * Works like the detail screen's address check but asks first. For an item costing 500, code
     * "1" asks whether to spend 500 points, and only confirming opens OrderConfirmActivity with
     * that item. Code "-1" offers AddAddressActivity, and other codes only dismiss the dialog.
     */
    private void deliveryAddress(IntegalListBean.DataBean item) {
        HttpUtils.with(this).post()
                .url("http://api.example/v1/pointsMall/deliveryAddress")
                .execute(new HttpCallBack<AddressBean>() {
                    @Override
                    public void onSuccess(AddressBean addressBean) {
                        mProgressDilog.dismiss();
                        if (addressBean.getCode().equals("1")) {
                              showTipsDialog("是否花费" + item.getIntegral() + "积分兑换该商品？", new OnDialogSureListener() {
                                  @Override
                                  public void onSure() {
                                      Intent intent = new Intent(IntegalMarketActivity.this, OrderConfirmActivity.class);
                                      intent.putExtra("data", item);
                                      startActivity(intent);
                                  }
                              });
                        } else if (addressBean.getCode().equals("-1")) {
                            showTipsDialog("您目前还未设置收货地址是否填写？", new OnDialogSureListener() {
                                @Override
                                public void onSure() {
                                    Intent intent = new Intent(IntegalMarketActivity.this, AddAddressActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    /**
     * Posts the page number and a page size of 10. On success it appends the page to mBeans and
     * chooses the empty or content state from the total list size.
     */
    private void quest() {
        HttpUtils.with(this).post()
                .url("http://api.example/v1/pointsMall/pointsMallList")
                .addParam("current", current)
                .addParam("size", 10)
                .execute(new HttpCallBack<IntegalListBean>() {
                    @Override
                    public void onSuccess(IntegalListBean listBean) {
                        // Called on both outcomes, with the refresh layout and the progress
                        // dialog, once the request ends.
                        finish(refreshLayout, mProgressDilog);
                        mBeans.addAll(listBean.getData());
                        // Checks the whole list rather than this page. If 20 items are loaded and
                        // page 3 returns none, the size is still 20, so the content state stays.
                        if (mBeans.size()==0){
                            helper.showEmpty();
                        }else {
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

    /**
     * The back view closes the screen. The rules row opens IntegalRuleActivity unless
     * AppUtils.isFastClick returns false.
     */
    @OnClick({R.id.iv_common_left, R.id.ll_jfgz})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.ll_jfgz:
                if (!AppUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(this, IntegalRuleActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integal_market;
    }
}
