/*
 * Lets the user pick one shipping address from a paged list and returns it to the caller. quest
 * fetches pages of ten and appends them to mBeans. Tapping a row ticks it and stores it in bean,
 * and the confirm button returns bean as the "data" extra with RESULT_OK. Three paths reload the
 * list: click(), pull-to-refresh, and returning from address management with RESULT_OK. Each
 * resets current, clears mBeans and clears bean before quest, so a selection never outlives the
 * rows it came from. The top-right button opens address management with request code 300, which
 * onActivityResult checks.
 */
package com.lordarix.task.moudle.my;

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
import com.lordarix.task.bean.AddressBean;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;

    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Page number sent as "current"; load-more raises it before the request and a failed later
     * page lowers it again.
     */
    private int current = 1;
    /**
     * Backing list of the adapter, holding every page fetched since the last reload.
     */
    private List<AddressBean.DataBean> mBeans = new ArrayList<>();

    /**
     * Reloads page 1 with the progress dialog shown, using the same steps as a refresh; it is
     * reached through the ViewClick annotation, not a direct call.
     */
    @ViewClick(LoadType.BOTH)
    public void click(){
        mProgressDilog.show();
        current = 1;
        mBeans.clear();
        rcHome.getAdapter().notifyDataSetChanged();
        // The selection is dropped along with the rows, so confirm is refused until a new row is
        // tapped.
        bean = null;
        quest();
    }


    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    /**
     * The address picked by tapping a row. It is null until a row is tapped and again once the
     * list is reloaded, and confirming is refused while it is null.
     */
    private AddressBean.DataBean bean;

    @Override
    public void initData() {
        tvCommonTitle.setText("选择收货地址");

        // The bottom button serves as confirm on this screen; click() returns the selection from
        // it.
        tvAdd.setText("确定");
        tvCommonRight.setText("管理地址");
        rcHome.setLayoutManager(new LinearLayoutManager(this));
        rcHome.setAdapter(new CommonRecyclerAdapter<AddressBean.DataBean>(this,mBeans,R.layout.item_choose_address) {
            @Override
            public void convert(ViewHolder holder, AddressBean.DataBean item) {
                holder.setText(R.id.tv_address_name,item.getName()+"     "+item.getPhone());
                holder.setText(R.id.tv_title,item.getAddress()+item.getDetails());
                // The tick icon is drawn from each bean's check flag, so every
                // notifyDataSetChanged redraws the selection from the data.
                holder.setImageResource(R.id.iv_choose,item.isCheck()?R.drawable.img_choose:R.drawable.img_unchoose);
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Single selection: every row is unticked, then the tapped one is ticked.
                        for (AddressBean.DataBean address : mBeans) {
                            address.setCheck(false);
                        }
                        // Example: with rows A, B and C and A ticked, tapping C clears all three
                        // flags, stores C in bean and sets C's flag; one full redraw then shows
                        // only C ticked.
                        bean = item;
                        item.setCheck(true);
                        rcHome.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
        mProgressDilog.show();
        quest();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1, current becomes 2 and the next ten addresses are
                // appended.
                current++;
                quest();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current=1;
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                bean = null;
                quest();
            }
        });
    }

    private void quest() {
        HttpUtils.with(this)
                .post()
                .url("https://api.example/v1/user/findUserShippingAddress")
                .addParam("current",current)
                .addParam("size",10)
                .execute(new HttpCallBack<AddressBean>() {
                    @Override
                    public void onSuccess(AddressBean bean) {
                        finish(refreshLayout,mProgressDilog);
                        mBeans.addAll(bean.getData());
                        // The empty view depends on the whole list, so an empty later page keeps
                        // the rows already shown.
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

    @OnClick({R.id.iv_common_left,R.id.tv_common_right,R.id.tv_add})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_common_right:
                // onActivityResult tests for request code 300 to know the list must be reloaded.
                startActivityForResult(new Intent(this,AddressManagerActivity.class),300);
                break;
            case R.id.tv_add:
                // Without a selection the screen stays open and only a toast is shown.
                if (bean==null){
                    ToastUtil.showMsg("请选择一个收货地址！");
                    return;
                }
                Intent intent = new Intent();
                // The chosen DataBean goes back as the "data" extra, so its type must be one an
                // Intent can carry.
                intent.putExtra("data",bean);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the list after returning from address management
        if (300==requestCode&&resultCode==RESULT_OK){
            // For any other request or result code, the list and the selection are kept as they
            // are.
            current = 1;
            mBeans.clear();
            rcHome.getAdapter().notifyDataSetChanged();
            bean = null;
            quest();
        }
    }
}
