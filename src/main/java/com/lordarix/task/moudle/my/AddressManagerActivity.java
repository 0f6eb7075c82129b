/*
 * Shows the user's shipping addresses as a paged, pull-to-refresh list and lets them delete, edit
 * or add entries. initData builds the adapter over the shared mBeans list, and quest loads page
 * current, 10 rows per request, appending them to mBeans. Pull-to-refresh, the status-view retry
 * and a successful return from the add/edit screen all reset current to 1 and clear mBeans before
 * calling quest again. del removes one address on the server and then drops its row locally. Every
 * change sets RESULT_OK so the screen that opened this one can reload.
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
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.support.OnDialogSureListener;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressManagerActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows shown by the list. Loads append to it and deletes remove from it, and each change is
     * followed by an adapter notification.
     */
    private List<AddressBean.DataBean> mBeans = new ArrayList<>();
    /**
     * 1-based page number sent as "current". Load-more increments it before requesting, and every
     * reload sets it back to 1.
     */
    private int current=1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public View getLayoutView() {
        return refreshLayout;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("管理收货地址");
        rcHome.setLayoutManager(new LinearLayoutManager(this));
        // Each row's listeners capture the DataBean itself rather than a position, so delete and
        // edit act on the right address even after rows shift.
        rcHome.setAdapter(new CommonRecyclerAdapter<AddressBean.DataBean>(this, mBeans, R.layout.item_address_manager) {
            @Override
            public void convert(ViewHolder holder, AddressBean.DataBean item) {
                holder.setText(R.id.tv_address_name, item.getName() + "     " + item.getPhone());
                holder.setText(R.id.tv_title, item.getAddress() + item.getDetails());
                holder.getView(R.id.ll_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showTipsDialog("是否删除当前收货地址？", new OnDialogSureListener() {
                            @Override
                            public void onSure() {
                                // The progress dialog is shown here and dismissed in both of del's
                                // callbacks.
                                mProgressDilog.show();
                                del(item);
                            }
                        });
                    }
                });
                holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(AddressManagerActivity.this,AddAddressActivity.class);
                        // The add screen receives the current address under "data". Request code
                        // 300 makes its RESULT_OK trigger a reload in onActivityResult.
                        intent.putExtra("data",item);
                        startActivityForResult(intent,300);
                    }
                });
            }
        });
        // The first page is fetched here; quest's callbacks close the dialog through finish(...).
        mProgressDilog.show();
        quest();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before asking; if the request fails, quest's onError steps
                // it back.
                current++;
                quest();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 is restored and the list emptied first because quest only appends;
                // without the clear, refreshed rows would appear twice.
                current = 1;
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                quest();

            }
        });

    }

    /**
     * Deletes the address on the server by its userShippingAddressId. On success it removes the
     * same object from mBeans and animates its row away; if the list is then empty, it shows the
     * empty state and posts an "address_empty" event.
     */
    private void del(final AddressBean.DataBean item) {
        HttpUtils.with(this)
                .post()
                .url("https://api.example/v1/user/delUserShippingAddress")
                .addParam("userShippingAddressId", "" + item.getUserShippingAddressId())
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        // The caller's result is marked as changed as soon as the server confirms
                        // the delete.
                        setResult(RESULT_OK);
                        mProgressDilog.dismiss();
                        // The row is found again: a reload meanwhile may have moved or replaced it.
                        int pos = mBeans.indexOf(item);
                        if (pos < 0) return;
                        mBeans.remove(pos);
                        rcHome.getAdapter().notifyItemRemoved(pos);
                        // Rows after the removed one are re-bound so they pick up their new
                        // positions.
                        rcHome.getAdapter().notifyItemRangeChanged(pos,(rcHome.getAdapter().getItemCount()-1));
                        // Other EventBus subscribers learn through "address_empty" that no address
                        // is left.
                        if (mBeans.size()==0){
                            helper.showEmpty();
                            EventBus.getDefault().post(new MessageEvent("address_empty"));
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        mProgressDilog.dismiss();
                    }
                });
    }

    /**
     * Fetches page current with size 10 and appends the result to mBeans. Callers that want a
     * fresh list clear mBeans and set current to 1 first. For example, after two load-mores
     * current is 3, and the rows returned land after the first 20.
     */
    private void quest() {
        HttpUtils.with(this)
                .post()
                .url("https://api.example/v1/user/findUserShippingAddress")
                .addParam("current", current)
                .addParam("size", 10)
                .execute(new HttpCallBack<AddressBean>() {
                    @Override
                    public void onSuccess(AddressBean bean) {
                        // finish(...) ends the refresh or load-more animation and closes the
                        // dialog, whichever way the request ends.
                        finish(refreshLayout, mProgressDilog);
                        mBeans.addAll(bean.getData());
                        // The empty state depends on the whole list, not on this page, so an empty
                        // later page keeps the earlier rows on screen.
                        if (mBeans.size()==0){
                            helper.showEmpty();
                        }else {
                            helper.showContent();
                        }
                        rcHome.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        finish(refreshLayout, mProgressDilog);
                        // A failed further page is asked for again by the next load-more.
                        if (current > 1) current--;
                    }
                });
    }

    /**
     * Retry hook from the status view: the same reset as pull-to-refresh, with the progress dialog
     * shown as well.
     */
    @ViewClick(LoadType.BOTH)
    public void click(){
        mProgressDilog.show();
        current=1;
        mBeans.clear();
        rcHome.getAdapter().notifyDataSetChanged();
        quest();
    }

    @OnClick({R.id.iv_common_left, R.id.tv_add})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_add:
                startActivityForResult(new Intent(this, AddAddressActivity.class), 300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add/edit screen (code 300) causes a reload; a cancelled add or
        // edit leaves the list unchanged.
        if ((300 == requestCode) && (resultCode == RESULT_OK)) {
            current=1;
            mBeans.clear();
            rcHome.getAdapter().notifyDataSetChanged();
            quest();
            // Passes the change on to the screen that opened this one.
            setResult(RESULT_OK);
        }
    }
}
