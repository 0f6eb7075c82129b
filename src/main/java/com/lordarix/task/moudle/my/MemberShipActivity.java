/*
 * Shows a membership screen for the current user. When the user-info callback fires, it builds a
 * single banner page with the avatar, nickname and VIP label. A fixed four-item perk grid is shown
 * next to a three-column package grid that getMemberList fills from the server, and userIncrease
 * fills four percentage labels. Tapping a package makes it the only checked one and copies its
 * price and id into money and memberId. The confirm button refuses until a package has been
 * tapped, then passes those values to AliPayActivity.
 */
package com.lordarix.task.moudle.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.HomeBean2;
import com.lordarix.task.bean.IncreaseBean;
import com.lordarix.task.bean.MemberListBean;
import com.lordarix.task.bean.UserInfoBean;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.StatusBarUtil;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MemberShipActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_zw)
    TextView tvZw;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.banner_mz)
    MZBannerView bannerMz;
    @BindView(R.id.rc_tq)
    RecyclerView rcTq;
    @BindView(R.id.rc_tc)
    RecyclerView rcTc;
    /**
     * Static perk entries backing the rcTq adapter; each HomeBean2 reuses id for a drawable and
     * name for the label.
     */
    private List<HomeBean2> mBeans = new ArrayList<>();
    /**
     * Backs the rcTq-adjacent rcTc adapter; starts empty and is filled by getMemberList, and the
     * isCheck flag on each entry is the selection state.
     */
    private List<MemberListBean.DataBean> mTcBeans = new ArrayList<>();
    /**
     * Receives one page for each user-info success callback; setPages is called right after the
     * add.
     */
    private List<HomeBean2> mBanners = new ArrayList<>();
    /**
     * Becomes true on the first package tap and is never set back to false; tv_sure checks it
     * before leaving.
     */
    private boolean isPress;
    /**
     * Price and id of the last tapped package, both as strings; they stay empty until a tap
     * happens.
     */
    private String money = "";
    private String memberId = "";
    @BindView(R.id.tv_yqyj_name)
    TextView tvYqyjName;
    @BindView(R.id.tv_yqyj)
    TextView tvYqyj;
    @BindView(R.id.tv_zdfh_name)
    TextView tvZdfhName;
    @BindView(R.id.tv_zdfh)
    TextView tvZdfh;
    @BindView(R.id.tv_zwr_name)
    TextView tvZwrName;
    @BindView(R.id.tv_swr)
    TextView tvSwr;
    @BindView(R.id.tv_txdz_name)
    TextView tvTxdzName;
    @BindView(R.id.tv_txdz)
    TextView tvTxdz;
    /**
     * Stays "0" until user info arrives; both the renew label and the banner text compare it with
     * "1", and BannerViewHolder reads it at bind time.
     */
    public String vipStatus = "0";

    @Override
    public void initData() {
        StatusBarUtil.setActivityTransluctent(this);
        resetTittleHeight(tvZw);
        tvCommonTitle.setText("会员中心");
        getUserInfo(new OnUserInfoSuccessListener() {
            @Override
            public void onSuccess(UserInfoBean.DataBean dataBean) {
                HomeBean2 banner = new HomeBean2();
                banner.setId(R.drawable.banner);
                banner.setName(dataBean.getNick());
                banner.setType(dataBean.getHead());
                // Appending "" turns the status into text whatever its type, so a status of 1
                // becomes "1" and the equals checks work.
                vipStatus = dataBean.getVipStatus() + "";
                mBanners.add(banner);

                // Only status "1" changes the button; any other value keeps the layout's own text.
                if(vipStatus.equals("1")){
                    tvSure.setText("立即续费");
                }

                // The pages are set after vipStatus is assigned, so onBind already sees the new
                // status.
                bannerMz.setPages(mBanners, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
            }
        });


        HomeBean2 commissionPerk = new HomeBean2();
        commissionPerk.setId(R.drawable.tq_yjtj);
        commissionPerk.setName("佣金提价");
        mBeans.add(commissionPerk);

        HomeBean2 withdrawalPerk = new HomeBean2();
        withdrawalPerk.setId(R.drawable.tq_jstx);
        withdrawalPerk.setName("极速提现");
        mBeans.add(withdrawalPerk);

        HomeBean2 servicePerk = new HomeBean2();
        servicePerk.setId(R.drawable.tq_zskf);
        servicePerk.setName("专属客服");
        mBeans.add(servicePerk);

        HomeBean2 taskPerk = new HomeBean2();
        taskPerk.setId(R.drawable.tq_rwdf);
        taskPerk.setName("任务多发");
        mBeans.add(taskPerk);

        // Four columns for the four perks, so they sit in a single row.
        rcTq.setLayoutManager(new GridLayoutManager(this, 4));
        rcTq.setAdapter(new CommonRecyclerAdapter<HomeBean2>(this, mBeans, R.layout.item_member_tq) {
            @Override
            public void convert(ViewHolder holder, HomeBean2 homeBean2) {
                holder.setImageResource(R.id.iv_tq, homeBean2.getId());
                holder.setText(R.id.tv_tq, homeBean2.getName());
            }
        });


        rcTc.setLayoutManager(new GridLayoutManager(this, 3));
        rcTc.setAdapter(new CommonRecyclerAdapter<MemberListBean.DataBean>(this, mTcBeans, R.layout.item_member_tc) {
            @Override
            public void convert(ViewHolder holder, MemberListBean.DataBean item) {
                holder.setText(R.id.tv_type,item.getContent());
                holder.setText(R.id.tv_price,item.getPrice()+"");

                // Rows are recycled, so both branches must set the background and the text colour,
                // or an old row's checked look would carry over.
                if(item.isCheck()){
                    holder.getView(R.id.ll_root).setBackground(getResources().getDrawable(R.drawable.shape_ecbf82_bg_4));
                    holder.setTextColr(R.id.tv_type,getResources().getColor(R.color.color_ff7f521a));
                }else{
                    holder.getView(R.id.ll_root).setBackground(getResources().getDrawable(R.drawable.shape_eeeeee_empty_bg_4));
                    holder.setTextColr(R.id.tv_type,getResources().getColor(R.color.color_999999));
                }

                // A listener is attached on every bind; it clears every flag and then checks the
                // tapped item. For example, tapping the second of three packages leaves the flags
                // false, true, false, and notifyDataSetChanged redraws all rows.
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(MemberListBean.DataBean tcBean:mTcBeans){
                            tcBean.setCheck(false);
                        }
                        isPress = true;
                        item.setCheck(true);
                        money = item.getPrice() + "";
                        memberId = item.getMemberId() + "";
                        rcTc.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });

        // Only getMemberList's callbacks dismiss this dialog.
        mProgressDilog.show();
        getMemberList();
        userIncrease();
    }

    public void userIncrease() {
        HttpUtils.with(this)
                .post()
                .url("https://api.example/v1/user/increase")
                .execute(new HttpCallBack<IncreaseBean>() {
                    @Override
                    public void onSuccess(IncreaseBean info) {
                        // The response code is compared as the string "1"; any other code leaves
                        // the four labels with their layout text.
                        if (info.getCode().equals("1")) {
                            // Each increase value is shown with a percent sign, e.g. 10 becomes
                            // "10%".
                            tvYqyj.setText(info.getData().getCommissionIncrease()+"%");
                            tvSwr.setText(info.getData().getTaskIncrease()+"%");
                            tvZdfh.setText(info.getData().getTeamIncrease()+"%");
                            tvTxdz.setText(info.getData().getWithdrawIncrease()+"%");

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    private void getMemberList() {
        HttpUtils.with(this)
                .post()
                .url("https://api.example/v1/member/memberList")
                .execute(new HttpCallBack<MemberListBean>() {
                    @Override
                    public void onSuccess(MemberListBean info) {
                        mProgressDilog.dismiss();
                        // addAll appends to the list rather than replacing it; the method is
                        // called once, from initData.
                        mTcBeans.addAll(info.getData());
                        rcTc.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_ship;
    }


    @OnClick({R.id.iv_common_left, R.id.tv_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_sure:
                // A toast is shown and nothing happens until a package has been chosen.
                if (!isPress){
                    ToastUtil.showMsg("请选择一项套餐！");
                    return;
                }
                // AliPayActivity receives the chosen price under "money", the package id under
                // "id", and "chongzhi" under "type".
                Intent intent = new Intent(this, AliPayActivity.class);
                intent.putExtra("money",money);
                intent.putExtra("id", memberId);
                intent.putExtra("type","chongzhi");
                startActivity(intent);
                break;
            default:
                break;
        }
    }



    /**
     * An inner, non-static class, so onBind can read the activity's vipStatus field.
     */
    public class BannerViewHolder implements MZViewHolder<HomeBean2> {
        private ImageView mImageView;
        private TextView tvName;
        private TextView tv_content;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_member, null);
            // Views are kept in fields so that onBind can fill them for the page this holder
            // created.
            mImageView = view.findViewById(R.id.banner_image);
            tvName = view.findViewById(R.id.tv_name);
            tv_content = view.findViewById(R.id.tv_content);
            return view;
        }

        /**
         * The type field carries the user's head image set in initData; the nickname is shown with
         * a trailing ".".
         */
        @Override
        public void onBind(Context context, int position, HomeBean2 data) {
            // 数据绑定
            ImageLoader.loagImg(context, data.getType(), mImageView);
            tvName.setText(data.getName() + ".");
            tv_content.setText(vipStatus.equals("1")?"高级会员":"暂未开通高级会员");
        }
    }
}
