/*
 * Shows one points-mall item received under the "data" extra: its images in an auto-scrolling
 * banner, its title, its point cost and its shipping text. The banner only runs while the screen
 * is in the foreground; onResume starts it and onPause pauses it. Tapping the confirm view shows
 * the shared progress dialog and posts a delivery-address check. The reply's code decides whether
 * the item goes on to OrderConfirmActivity or the user is offered AddAddressActivity. The back
 * view closes the screen, and the address row opens ChooseAddressActivity.
 */
package com.lordarix.task.moudle.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.AddressBean;
import com.lordarix.task.bean.IntegalListBean;
import com.lordarix.task.moudle.my.AddAddressActivity;
import com.lordarix.task.moudle.my.ChooseAddressActivity;
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.utils.ImageLoader;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.StatusBarUtil;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.banner_mz)
    MZBannerView bannerMz;
    @BindView(R.id.rc_goods)
    RecyclerView rcGoods;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Image strings for the banner, filled once in initData; each one becomes one page handed to
     * BannerViewHolder.onBind.
     */
    private List<String> mBanners = new ArrayList<>();
    /**
     * The item read from the intent in initData; the success path of deliveryAddress forwards this
     * field to OrderConfirmActivity.
     */
    private IntegalListBean.DataBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setActivityTransluctent(this);
        // The "data" extra must hold a serialized IntegalListBean.DataBean; IntegalMarketActivity
        // puts one there when an item row is tapped.
        bean = (IntegalListBean.DataBean) getIntent().getSerializableExtra("data");
        // The images are copied into mBanners before setPages, so the banner shows them in the
        // same order as bean.getImg().
        mBanners.addAll(bean.getImg());
        // The banner calls this creator to make a fresh holder for each page it builds.
        bannerMz.setPages(mBanners, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        tvTitle.setText(bean.getTitle());
        // The cost gets the 积分 suffix appended, so an integral of 200 shows as "200积分".
        tvScore.setText(bean.getIntegral() + "积分");
        tvYf.setText("运费：" + bean.getShipping());

    }

    /**
     * Holds one banner page: createView inflates item_goods and keeps its image view, and onBind
     * then loads the page's string into that view, so onBind relies on createView having run first
     * on the same holder.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
            mImageView = view.findViewById(R.id.image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            ImageLoader.loagImg(context, data, mImageView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scrolling stops while the activity is not visible and is restarted in onResume.
        bannerMz.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerMz.start();
    }

    /**
     * Posts without parameters. Code "1" means an address exists and opens order confirmation with
     * the bean field; code "-1" offers to add an address; any other code only dismisses the
     * dialog.
     */
    private void deliveryAddress(IntegalListBean.DataBean bean) {
        HttpUtils.with(this).post()
                .url("http://api.example/v1/pointsMall/deliveryAddress")
                .execute(new HttpCallBack<AddressBean>() {
                    @Override
                    public void onSuccess(AddressBean addressBean) {
                        // click shows the progress dialog before this request, so both the success
                        // and the error callbacks dismiss it first.
                        mProgressDilog.dismiss();
                        if (addressBean.getCode().equals("1")) {
                            Intent intent = new Intent(GoodsDetailActivity.this, OrderConfirmActivity.class);
                            intent.putExtra("data", GoodsDetailActivity.this.bean);
                            startActivity(intent);
                        } else if (addressBean.getCode().equals("-1")) {
                            // Only confirming the dialog opens AddAddressActivity; dismissing it
                            // leaves the user on this screen.
                            showTipsDialog("您目前还未设置收货地址是否填写？", new OnDialogSureListener() {
                                @Override
                                public void onSure() {
                                    Intent intent = new Intent(GoodsDetailActivity.this, AddAddressActivity.class);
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

    @OnClick({R.id.iv_common_left, R.id.ll_choose_address, R.id.tv_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.ll_choose_address:
                startActivity(new Intent(this, ChooseAddressActivity.class));
                break;
            case R.id.tv_sure:
                // The dialog is shown before the request goes out and is dismissed in
                // deliveryAddress's callbacks.
                mProgressDilog.show();
                deliveryAddress(bean);
                break;
        }
    }
}
