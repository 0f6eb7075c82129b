/*
 * Shows customer service contacts for the task whose id arrives in the intent. initData makes the
 * status bar translucent, sets the title, shows the progress dialog and posts findCustomer. When
 * the response code is "1", the response fills mBeans, refreshes the list and loads the top image.
 * Each row's type picks its icon and label: types 1 and 2 offer copying to the clipboard, and type
 * 3 offers a call. Separate fixed buttons in the layout copy or call preset values through the
 * same helpers.
 */
package com.lordarix.task.moudle.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CustomerBean;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.StatusBarUtil;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RoundImageView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
* 客服中心
*/
public class CustomerServiceCenterActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_zw)
    TextView tvZw;
    @BindView(R.id.rc_kf)
    RecyclerView rcKf;
    @BindView(R.id.iv_top)
    RoundImageView ivTop;

    /**
     * Contact rows from the response. The list is filled once, with no paging or clearing.
     */
    private List<CustomerBean.DataBean> mBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service_center;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setActivityTransluctent(this);
        resetTittleHeight(tvZw);
        tvCommonTitle.setText("客服中心");
        mProgressDilog.show();
        findCustomer();
        rcKf.setLayoutManager(new LinearLayoutManager(this));
        rcKf.setAdapter(new CommonRecyclerAdapter<CustomerBean.DataBean>(CustomerServiceCenterActivity.this, mBeans, R.layout.item_kf) {

            @Override
            public void convert(ViewHolder viewHolder, CustomerBean.DataBean item) {
                // A type other than 1, 2 or 3 sets no icon or text, so the row's views keep
                // whatever they showed before.
                switch (item.getType()) {
                    case 1:
                        viewHolder.setImageResource(R.id.iv_img, R.drawable.customer_wx);
                        viewHolder.setText(R.id.tv_content, "客服微信：" + item.getContent());
                        viewHolder.setText(R.id.tv_call, "复制");
                        break;
                    case 2:
                        viewHolder.setImageResource(R.id.iv_img, R.drawable.customer_qq);
                        viewHolder.setText(R.id.tv_content, "客服QQ：" + item.getContent());
                        viewHolder.setText(R.id.tv_call, "复制");
                        break;
                    case 3:
                        viewHolder.setImageResource(R.id.iv_img, R.drawable.customer_tel);
                        viewHolder.setText(R.id.tv_content, "客服电话：" + item.getContent());
                        viewHolder.setText(R.id.tv_call, "拨打");
                        break;
                }

                // Set on every bind so the handler acts on the item currently in this row, not the
                // one the row first showed.
                viewHolder.getView(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action follows the type again. Only type 3 calls; types 1, 2 and any
                        // unknown type copy the content.
                        if (item.getType() == 3) {
                            callPhone(item.getContent());
                        } else {
                            copyText(item.getContent());
                        }
                    }
                });
            }
        });
    }

    private void findCustomer() {
        HttpUtils.with(this).post().url("http://api.example/v1/customer/findCustomer")
                .addParam("taskId", getIntent().getStringExtra("id")).execute(new HttpCallBack<CustomerBean>() {
            @Override
            public void onSuccess(CustomerBean customerBean) {
                // The dialog is closed before the code check, so it closes whatever code comes
                // back.
                mProgressDilog.dismiss();
                // Only code "1" fills the list. Any other code leaves the list empty and the top
                // image unloaded.
                if (customerBean.getCode().equals("1")) {
                    mBeans.addAll(customerBean.getData());
                    rcKf.getAdapter().notifyDataSetChanged();
                    // The top image URL comes from the response itself, not from any row.
                    ImageLoader.loagImg(CustomerServiceCenterActivity.this, customerBean.getCustomerImg(), ivTop);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                mProgressDilog.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_common_left, R.id.tv_call, R.id.tv_copy_qq, R.id.tv_copy_wx})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_copy_qq:
                // These values are fixed, not taken from the response.
                copyText("10000001");
                break;
            case R.id.tv_copy_wx:
                copyText("example_wx");
                break;
            case R.id.tv_call:
                callPhone("13800000000");
                break;
            default:
                break;
        }
    }

    /**
     * 复制QQ号和微信号
     */
    private void copyText(String text) {
        // Replaces whatever is on the primary clip with the text under the label "Label", then
        // shows a confirmation toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", text);
        cm.setPrimaryClip(mClipData);
        ToastUtil.showMsg("已成功复制到剪贴板");
    }
}
