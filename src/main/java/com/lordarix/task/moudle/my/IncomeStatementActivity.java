/*
 * Shows the user's commission figures: a header with one summary amount and a cash-out action sits
 * above a paged list of commission records, and four tabs choose which amount and which record
 * type are shown. initData builds the tabs, the adapter and the header, then starts two POST
 * requests. incomeBreakdown fetches all four totals into bean, and commission fetches one page of
 * records for the selected tab into mBean. Tab changes, pull-to-refresh and load-more each reset
 * or advance current and call commission again, and a request counter drops replies from
 * superseded requests. A successful return from cash-out reloads the totals.
 */
package com.lordarix.task.moudle.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.ComissionDetailBean;
import com.lordarix.task.bean.IncomeStatementBean;
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.view.EnhanceTabLayout;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class IncomeStatementActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tab_bottom)
    EnhanceTabLayout tabBottom;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private TextView tvName;
    private TextView tvMoney;
    private TextView tvCashOut;
    private View viewSpace;
    /**
     * Available commission as text, taken from the totals reply and handed to the cash-out screen;
     * it stays empty until that reply succeeds.
     */
    private String money = "";
    /**
     * Account from the launching intent; null or empty means unbound, and then cash-out offers the
     * binding screen instead.
     */
    private String alipayNum = "";
    /**
     * Latest totals, null until incomeBreakdown succeeds; a tab switch before then leaves tvMoney
     * unchanged.
     */
    private IncomeStatementBean bean;
    /**
     * Selected tab position, 0 to 3, sent to the server as type index+1, so tab 0 asks for type 1
     * and tab 3 for type 4.
     */
    int index;
    /**
     * One-based page number sent with each records request; tab changes and refreshes reset it to
     * 1, and load-more adds one.
     */
    private int current = 1;
    private List<ComissionDetailBean.DataBean> mBean = new ArrayList<>();
    /** Only the reply of the last records request is shown: a later tab or refresh clears the list first. */
    private int lastQuest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_statement;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("收益报表");
        tabBottom.addTab("累计佣金");
        tabBottom.addTab("已提现佣金");
        tabBottom.addTab("今日佣金");
        tabBottom.addTab("可提现佣金");
        alipayNum = getIntent().getStringExtra("alipayAccountNumber");
        rcHome.setLayoutManager(new LinearLayoutManager(this));
        rcHome.setAdapter(new CommonRecyclerAdapter<ComissionDetailBean.DataBean>(this, mBean, R.layout.item_income_statement) {
            @Override
            public void convert(ViewHolder holder, ComissionDetailBean.DataBean bean) {
                holder.setText(R.id.tv_title, bean.getContent());
                // Type 0 gets a minus sign and any other type gets a plus; for example, type 0
                // with a commission of 5.00 shows -5.00.
                holder.setText(R.id.tv_price, (bean.getType() == 0 ? "-" : "+") + bean.getObtainCommission());
                holder.setText(R.id.tv_time, bean.getCreateTime());
            }
        });
        // The header is inflated against rcHome for its layout params but is not attached;
        // addHeaderView places it. initHeaderView must run before any request or tab callback,
        // because both write to the header's views.
        View header = LayoutInflater.from(this).inflate(R.layout.header_income_statement, rcHome, false);
        initHeaderView(header);
        rcHome.addHeaderView(header);

        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                index = tab.getPosition();
                // The list is emptied and the page reset before the new request, so records from
                // the previous tab never mix with the new tab's first page.
                mBean.clear();
                current = 1;
                rcHome.getAdapter().notifyDataSetChanged();
                // The progress dialog is shown for tabs 0 to 2 only; the tab 3 request runs
                // without it.
                if (index != 3)
                    mProgressDilog.show();
                commission();
                switch (tab.getPosition()) {
                    case 0:
                        tvName.setText("累计佣金");
                        break;
                    case 1:
                        tvName.setText("已提现佣金");
                        break;
                    case 2:
                        tvName.setText("今日佣金");
                        break;
                    case 3:
                        tvName.setText("可提现佣金");
                        // The divider is hidden for tab 3 here, and the records reply then sets it
                        // from the list size.
                        viewSpace.setVisibility(View.GONE);

                        break;
                }
                // Totals come from the cached reply, so switching tabs needs no new totals
                // request.
                if (bean != null) {
                    switch (index) {
                        case 0:
                            tvMoney.setText(bean.getTotalCommission() + "");
                            break;
                        case 1:
                            tvMoney.setText(bean.getWithdrawalCommission() + "");
                            break;
                        case 2:
                            tvMoney.setText(bean.getTaskCountNewDay() + "");
                            break;
                        case 3:
                            tvMoney.setText(bean.getCommission() + "");
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Both startup requests share one dialog, and incomeBreakdown dismisses it on success and
        // on error.
        mProgressDilog.show();
        incomeBreakdown();
        commission();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                current++;
                commission();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with an empty list; it reloads records only, not the
                // totals.
                current = 1;
                mBean.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                commission();
            }
        });
    }

    private void initHeaderView(View header) {
        tvName = header.findViewById(R.id.tv_name);
        tvMoney = header.findViewById(R.id.tv_money);
        tvCashOut = header.findViewById(R.id.tv_cash_out);
        viewSpace = header.findViewById(R.id.view_space);
        tvCashOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty also treats null as empty, which covers an intent without the
                // extra.
                if (TextUtils.isEmpty(alipayNum)) {
                    showTipsDialog("您还未绑定支付宝账号,是否去绑定？", new OnDialogSureListener() {
                        @Override
                        public void onSure() {
                            Intent intent = new Intent(IncomeStatementActivity.this, ModifyZFBActivity.class);
                            intent.putExtra("from", "tixian");
                            // Request code 400 is matched in onActivityResult to mark the account
                            // as bound.
                            startActivityForResult(intent, 400);
                        }
                    });
                    return;
                }
                Intent intent = new Intent(IncomeStatementActivity.this, CashOutActivity.class);
                intent.putExtra("money", money);
                // Request code 300 is matched in onActivityResult to reload the totals after a
                // successful cash-out.
                startActivityForResult(intent, 300);
            }
        });
    }

    private void incomeBreakdown() {
        HttpUtils.with(this).post()
                .url("https://api.example/v1/user/incomeBreakdown")
                .execute(new HttpCallBack<IncomeStatementBean>() {
                    @Override
                    public void onSuccess(IncomeStatementBean bean) {
                        mProgressDilog.dismiss();
                        // Only code "1" updates money and bean; any other code closes the dialog
                        // and keeps the earlier totals.
                        if (bean.getCode().equals("1")) {
                            money = bean.getCommission() + "";
                            IncomeStatementActivity.this.bean = bean;
                            // Same mapping from tab to amount as the tab listener, so the header
                            // follows whichever tab was selected when the reply arrived.
                            switch (index) {
                                case 0:
                                    tvMoney.setText(bean.getTotalCommission() + "");
                                    break;
                                case 1:
                                    tvMoney.setText(bean.getWithdrawalCommission() + "");
                                    break;
                                case 2:
                                    tvMoney.setText(bean.getTaskCountNewDay() + "");
                                    break;
                                case 3:
                                    tvMoney.setText(bean.getCommission() + "");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        mProgressDilog.dismiss();
                    }
                });
    }

    private void commission() {
        // Each call takes a new number before sending. For example, if page 1 is sent as request 1
        // and a tab switch sends request 2, the late reply to request 1 finds 1 != 2 and is
        // ignored.
        final int quest = ++lastQuest;
        HttpUtils.with(this).post()
                .url("https://api.example/v1/user/commission")
                .addParam("type", index+1)
                .addParam("current", current)
                .addParam("size", 10)
                .execute(new HttpCallBack<ComissionDetailBean>() {
                    @Override
                    public void onSuccess(ComissionDetailBean bean) {
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        // Each page is appended; a page-1 load follows a clear, so in effect it
                        // replaces the list.
                        mBean.addAll(bean.getData());
                        rcHome.getAdapter().notifyDataSetChanged();
                        // The divider is shown only while at least one record is listed.
                        viewSpace.setVisibility(mBean.size() == 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        if (quest != lastQuest) return;
                        finish(refreshLayout, mProgressDilog);
                        mProgressDilog.dismiss();
                        // A failed further page is asked for again by the next load-more.
                        if (current > 1) current--;
                    }
                });
    }

    @OnClick({R.id.iv_common_left})
    public void click(View view) {
        switch (view.getId()) {
            // Only the back icon is bound to this method, and it closes the screen.
            case R.id.iv_common_left:
                finish();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (300 == requestCode && resultCode == RESULT_OK) {
            incomeBreakdown();
        }
        // Success here only flags the account as bound; the returned data is not read.
        if (400 == requestCode && resultCode == RESULT_OK) {
            // any non-empty value marks the account as bound
            alipayNum="222";
        }
    }
}
