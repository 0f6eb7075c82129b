/*
 * Renders the signed-in user's profile page and routes taps on its rows to other screens. The page
 * shows nickname, team, invitation code, commissions, a real-name badge, membership state and four
 * percentage rates. initData fetches user info through getUserInfo and the rates through
 * userIncrease, then registers with EventBus. User info is fetched again when an "update_user"
 * event arrives or when the fragment is shown after being hidden. setData caches several values in
 * fields that click later passes to other screens as intent extras, so those extras keep their
 * initial values until the first successful load.
 */
package com.lordarix.task.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleFragment;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.IncreaseBean;
import com.lordarix.task.bean.UserInfoBean;
import com.lordarix.task.moudle.home.WebViewActivity;
import com.lordarix.task.moudle.my.AboutMoreActivity;
import com.lordarix.task.moudle.my.CashOutActivity;
import com.lordarix.task.moudle.my.EditUserInfoActivity;
import com.lordarix.task.moudle.my.IncomeStatementActivity;
import com.lordarix.task.moudle.my.InviteFriendActivity;
import com.lordarix.task.moudle.my.MemberShipActivity;
import com.lordarix.task.moudle.my.ModifyZFBActivity;
import com.lordarix.task.moudle.my.MyWarbandActivity;
import com.lordarix.task.moudle.my.MytTeamActivity;
import com.lordarix.task.moudle.my.OrderManagerActivity;
import com.lordarix.task.moudle.my.OtherSettingActivity;
import com.lordarix.task.moudle.my.TaskManagerActivity;
import com.lordarix.task.moudle.my.WarbandCreateActivity;
import com.lordarix.task.moudle.my.WarbandProblemActivity;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.ImageLoader;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.baselibrary.view.RoundImageView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseMoudleFragment {

    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.ll_bjzl)
    LinearLayout llBjzl;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.rl_member)
    RelativeLayout rlMember;
    @BindView(R.id.ll_yqhy)
    LinearLayout llYqhy;
    @BindView(R.id.ll_rwgl)
    LinearLayout llRwgl;
    @BindView(R.id.ll_ddgl)
    LinearLayout llDdgl;
    @BindView(R.id.ll_cjzd)
    LinearLayout llCjzd;
    @BindView(R.id.ll_yqmx)
    LinearLayout llYqmx;
    @BindView(R.id.ll_sybb)
    LinearLayout llSybb;
    @BindView(R.id.ll_ljtx)
    LinearLayout llLjtx;
    @BindView(R.id.ll_qtsz)
    LinearLayout llQtsz;
    @BindView(R.id.ll_yszc)
    LinearLayout llYszc;
    @BindView(R.id.ll_wdtd)
    LinearLayout llWdtd;
    @BindView(R.id.ll_gygd)
    LinearLayout llGygd;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_yqm) //邀请码
    TextView tvYqm;
    @BindView(R.id.iv_smrz)
    ImageView ivSmrz;
    @BindView(R.id.tv_wdyj)
    TextView tvWdyj;
    @BindView(R.id.tv_djyj)
    TextView tvDjyj;
    @BindView(R.id.iv_vip_flag)
    ImageView ivVipFlag;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.fl_photo)
    FrameLayout flPhoto;
    @BindView(R.id.tv_rwyj)
    TextView tvRwyj;
    @BindView(R.id.tv_fhyj)
    TextView tvFhyj;
    @BindView(R.id.tv_txsd)
    TextView tvTxsd;
    @BindView(R.id.tv_yqyj)
    TextView tvYqyj;
    @BindView(R.id.tv_zw)
    TextView tvZw;
    @BindView(R.id.tv_djyj_1)
    TextView tvDjyj1;
    @BindView(R.id.tv_wdyj_1)
    TextView tvWdyj1;
    @BindView(R.id.tv_open_hy)
    TextView tv_open_hy;
    /**
     * nickName and headUrl are overwritten by every setData call and passed as the "nick" and
     * "head" extras to the membership and edit-profile screens; headUrl also gates the avatar
     * preview.
     */
    private String nickName="";
    private String headUrl="";
    /**
     * An empty value, or null from the bean, makes the withdraw row show a bind-account prompt
     * instead of opening the cash-out screen.
     */
    private String alipayAccountNumber="";
    private String invitePaht="";
    /**
     * Kept as a string because it is forwarded as a string extra; setData turns the bean's status
     * into text by concatenation.
     */
    private String vipStatus="0";
    /**
     * Commission as text, sent to CashOutActivity as "money"; it stays "0" if withdraw is tapped
     * before user info has loaded.
     */
    private String commission="0";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_new;
    }


    @Override
    public void initData() {
        super.initData();
         resetTittleHeight(tvZw);
         // The callback renders the response through setData; this path does not store the userId,
         // unlike the onHiddenChanged path.
         getUserInfo(new OnUserInfoSuccessListener() {
            @Override
            public void onSuccess(UserInfoBean.DataBean dataBean) {
                setData(dataBean);
            }
        });

        // The rate request is independent of the user-info request, so either one may finish
        // first.
        userIncrease();

        // Registration here is paired with unregistration in onDestroyView, which keeps one
        // subscription per created view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, an "update_user" event no longer triggers a fetch whose callback would write
        // to this fragment's bound views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 响应优先级高的EventBus方法
     *
     * @param event 消息实体类
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(MessageEvent event) {
        // Any other event name is ignored. Because the subscriber runs on the main thread, setData
        // can update views directly.
        if (event.getName().equals("update_user")) {
            getUserInfo(new OnUserInfoSuccessListener() {
                @Override
                public void onSuccess(UserInfoBean.DataBean dataBean) {
                    setData(dataBean);
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches only when the fragment becomes visible, for example after a show/hide switch
        // between tabs. Hiding it does nothing.
        if (!hidden) {
            getUserInfo(new OnUserInfoSuccessListener() {
                @Override
                public void onSuccess(UserInfoBean.DataBean dataBean) {
                    setData(dataBean);
                    // Converts the id to a string by concatenation, so 1024 is stored as "1024".
                    // commit writes synchronously on the main thread.
                    SharePreferenceUtil.getInstance().saveString("userId", dataBean.getUserId() + "").commit();
                }
            });
        }
    }

    private void setData(UserInfoBean.DataBean dataBean) {
        tvName.setText("昵称：" + dataBean.getNick());
        tvId.setText("战队：" + dataBean.getUserTeamName());
        tvYqm.setText("邀请码：" + dataBean.getInvitationCode());
        // The bean value is converted by concatenation, so 12.5 becomes "12.5"; this string is
        // what the cash-out screen later receives.
        commission=dataBean.getCommission()+"";
        nickName=dataBean.getNick();
        headUrl=dataBean.getHead();
        alipayAccountNumber=dataBean.getAlipayAccountNumber();
        ImageLoader.loagImg(getActivity(),dataBean.getHead(),ivHead);
        vipStatus=dataBean.getVipStatus()+"";

        // INVISIBLE keeps the badge's space in the layout when the real-name type is 0; any other
        // type shows it.
        ivSmrz.setVisibility(dataBean.getRealNameType() == 0 ? View.INVISIBLE : View.VISIBLE);
        tvWdyj.setText(dataBean.getCommission() + "");
        tvDjyj.setText(dataBean.getFreezeCommission() + "");

        // Only status 1 counts as a member. Any other value shows the open-membership labels and
        // hides the VIP flag.
        if (dataBean.getVipStatus() == 1) {
            tvStatus.setText("高级会员 到期时间：" + dataBean.getVipTime());
            tv_open_hy.setText("续费会员");
            ivVipFlag.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setText("开通会员，享受更多特权");
            tv_open_hy.setText("立即开通");
            ivVipFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 查询能否创建战队，可以则进入创建页面，否则提示原因
     */
    public void decideTeam() {
              // Asks the server whether a team may be created before navigating. A code of "1"
              // opens the create screen, and any other code shows the server's message in a tip
              // dialog.
              HttpUtils.with(getActivity()).post().url("http://api.example/v1/team/decideTeam")
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean commonBean) {
                        if (commonBean.getCode().equals("1")) {
                            Intent intent = new Intent(getActivity(), WarbandCreateActivity.class);
                            startActivity(intent);
                        } else {
                          showTipDialog(commonBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Only the base callback runs on failure, so no dialog or navigation
                        // happens here.
                        super.onError(e);
                    }

                });
    }

    public void userIncrease() {
        // Fills the four rate labels, each with "%" appended, so a task increase of 10 is shown as
        // "10%".
        HttpUtils.with(getActivity()).post().url("http://api.example/v1/user/increase")
                .execute(new HttpCallBack<IncreaseBean>() {
                    @Override
                    public void onSuccess(IncreaseBean increaseBean) {
                        // Any code other than "1" leaves the labels as they were, and a failure
                        // only reaches the base onError.
                        if (increaseBean.getCode().equals("1")) {
                            tvYqyj.setText(increaseBean.getData().getCommissionIncrease()+"%");
                            tvRwyj.setText(increaseBean.getData().getTaskIncrease()+"%");
                            tvFhyj.setText(increaseBean.getData().getTeamIncrease()+"%");
                            tvTxsd.setText(increaseBean.getData().getWithdrawIncrease()+"%");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * ll_wdzd and tv_yqhy have no bound fields but are still listened to by id; tv_yqhy shares the
     * invite branch with ll_yqhy.
     */
    @OnClick({R.id.ll_wdzd,R.id.ll_yqhy, R.id.ll_rwgl, R.id.ll_ddgl, R.id.ll_cjzd, R.id.ll_yqmx, R.id.ll_sybb, R.id.ll_ljtx
            , R.id.ll_qtsz, R.id.ll_yszc, R.id.ll_wdtd, R.id.ll_gygd, R.id.ll_logout,R.id.ll_bjzl,R.id.rl_member,
             R.id.tv_djyj_1,R.id.iv_head,R.id.tv_yqhy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_wdzd:
                startActivity(new Intent(getActivity(), MyWarbandActivity.class));
                break;
            case R.id.rl_member:
                // Forwards the cached avatar, nickname and VIP status, so the membership screen
                // shows whatever setData stored last.
                Intent memberIntent = new Intent(getActivity(), MemberShipActivity.class);

                memberIntent.putExtra("head",headUrl);
                memberIntent.putExtra("nick",nickName);
                memberIntent.putExtra("vipStatus",vipStatus);
                startActivity(memberIntent);
                break;
            case R.id.ll_bjzl:
                Intent editIntent = new Intent(getActivity(), EditUserInfoActivity.class);
                editIntent.putExtra("head",headUrl);
                editIntent.putExtra("nick",nickName);
                startActivity(editIntent);
                break;
            case R.id.iv_head:
                // Skips the preview when no avatar URL has been loaded yet.
                if (!TextUtils.isEmpty(headUrl))
                previewImage(headUrl);
                break;
            case R.id.tv_djyj_1:
                // A fixed explanation of frozen commission: cancelled, unfinished task commission
                // is frozen for 48 hours and then moved into "my commission" for withdrawal.
                showTipDialog("冻结佣金 是指取消了未做完的任务佣金会冻结48小时，48小时后系统会自动将冻结的佣金划入“我的佣金”，即可提现。");
                break;
            case R.id.ll_rwgl:
                startActivity(new Intent(getActivity(), TaskManagerActivity.class));
                break;
            case R.id.ll_cjzd:
               // Navigation happens inside decideTeam's callback after the server replies, not
               // here.
               decideTeam();

                break;
            case R.id.ll_yqhy:
            case R.id.tv_yqhy:
                Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
                // invitePaht goes to the invite screen as the "path" extra.
                intent.putExtra("path",invitePaht);
                startActivity(intent);
                break;
            case R.id.ll_ddgl:
                startActivity(new Intent(getActivity(), OrderManagerActivity.class));
                break;
            case R.id.ll_yqmx:
                startActivity(new Intent(getActivity(), MytTeamActivity.class));
                break;
            case R.id.ll_sybb:
                Intent incomeIntent = new Intent(getActivity(), IncomeStatementActivity.class);
                // The income screen gets the cached Alipay account, which may still be the empty
                // default.
                incomeIntent.putExtra("alipayAccountNumber",alipayAccountNumber);
                startActivity(incomeIntent);
                break;
            case R.id.ll_ljtx:
                // TextUtils.isEmpty treats both null and "" as unbound. Confirming the prompt
                // opens the bind screen with from="tixian" and request code 400. A bound account
                // opens cash-out with request code 300 and the cached commission.
                if (TextUtils.isEmpty(alipayAccountNumber)) {
                    showTipsDialog("您还未绑定支付宝账号,是否去绑定？",new OnDialogSureListener() {
                        @Override
                        public void onSure() {
                            Intent intent = new Intent(getActivity(), ModifyZFBActivity.class);
                            intent.putExtra("from","tixian");
                            startActivityForResult(intent,400);
                        }
                    });
                }else{
                    Intent cashOutIntent = new Intent(getActivity(), CashOutActivity.class);
                    cashOutIntent.putExtra("money",commission);
                    startActivityForResult(cashOutIntent,300);
                }

                break;
            case R.id.ll_qtsz:
                Intent settingIntent = new Intent(getActivity(), OtherSettingActivity.class);
                settingIntent.putExtra("alipayAccountNumber",alipayAccountNumber);
                startActivity(settingIntent);
                break;

            case R.id.ll_yszc:
                // Opens the in-app web view with a fixed title and URL rather than a dedicated
                // screen.
                Intent privacyIntent=new Intent(getActivity(),WebViewActivity.class);
                privacyIntent.putExtra("title","隐私政策");
                privacyIntent.putExtra("url","http://privacy.example/ys/a.html");
                startActivity(privacyIntent);


                break;
            case R.id.ll_wdtd: //我的团队
                startActivity(new Intent(getActivity(), WarbandProblemActivity.class));
                break;
            case R.id.ll_gygd:
                startActivity(new Intent(getActivity(), AboutMoreActivity.class));

                break;
            case R.id.ll_logout:
                break;
        }
    }
}
