/*
 * Shows a ranking list under a header that carries the current user's photo, name, rank and bonus
 * figure. initData wires the adapter to mBeans and adds the header, then fires quest and a
 * user-info request. A pull to refresh, or the fragment becoming visible again, empties mBeans and
 * calls quest anew. quest's reply appends rows and fills the rank and bonus views, but only when
 * it answers the newest request as tracked by lastQuest. showDialog separately pops up the rule
 * text kept in text.
 */
package com.lordarix.task.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleFragment;
import com.lordarix.task.bean.ChartsBean;
import com.lordarix.task.bean.HomeBean2;
import com.lordarix.task.bean.UserInfoBean;
import com.lordarix.task.moudle.home.IntegalRuleActivity;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.DisplayUtils;
import com.lordarix.task.utils.ImageLoader;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChartsFragment extends BaseMoudleFragment {
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter; each change to it here is followed by
     * notifyDataSetChanged so the view matches it.
     */
    private List<ChartsBean.ListBean> mBeans = new ArrayList<>();
    /**
     * Only the reply of the last ranking request is shown: a later refresh or reshowing clears the
     * list first.
     */
    private int lastQuest;
    private List<HomeBean2> mBanners = new ArrayList<>();
    private List<HomeBean2> mTjs = new ArrayList<>();
    /**
     * Body text that showDialog puts into tv_dialog_content.
     */
    private String text = "1.每周统计一次\n 2.榜单前100人，可得平台当日纯收益10%的分红\n 3.分红公式：（你的本周任务完成总数/排行榜所有 人任务完成总数）*平台当日纯收益10%=你当日可 得分红";

    /**
     * Header views assigned in initHeaderView; they are null until it runs, so the callbacks of
     * quest and getUserInfo depend on it having run first.
     */
    private TextView tv_time;
    private ImageView iv_my_photo;
    private TextView tv_my_name;
    private TextView tv_my_wc;
    private TextView tv_my_pm;

    @Override
    public void initData() {
        super.initData();
        rcHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcHome.setAdapter(new CommonRecyclerAdapter<ChartsBean.ListBean>(getActivity(), mBeans, R.layout.item_charts) {

            @Override
            public void convert(ViewHolder holder, ChartsBean.ListBean bean) {
                holder.setText(R.id.tv_name, bean.getNick());
                holder.setText(R.id.tv_count, AppUtils.format1(bean.getBonusCoin()));
                ImageLoader.loagImg(getActivity(), bean.getHead(), holder.getView(R.id.iv_photo));
                // Both rank views are reset before the switch because holders are recycled;
                // without this, a row reusing a top-three holder would keep its medal image.
                holder.getView(R.id.iv_sort).setVisibility(View.INVISIBLE);
                holder.getView(R.id.tv_sort).setVisibility(View.GONE);
                // Position 0 is the header, so ranks start at 1
                switch (holder.getAdapterPosition()) {
                    case 1:
                        holder.getView(R.id.iv_sort).setVisibility(View.VISIBLE);
                        holder.setImageResource(R.id.iv_sort, R.drawable.charts_1);
                        break;
                    case 2:
                        holder.getView(R.id.iv_sort).setVisibility(View.VISIBLE);
                        holder.setImageResource(R.id.iv_sort, R.drawable.charts_2);
                        break;
                    case 3:
                        holder.getView(R.id.iv_sort).setVisibility(View.VISIBLE);
                        holder.setImageResource(R.id.iv_sort, R.drawable.charts_3);
                        break;
                    // Positions past 3 show the position itself as the rank, e.g. the row at
                    // adapter position 7 shows 7.
                    default:
                        holder.getView(R.id.tv_sort).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_sort, holder.getAdapterPosition() + "");
                        break;
                }
            }
        });
        // Inflated with rcHome as parent but attachToRoot false, so the layout params come from
        // the list while addHeaderView does the attaching.
        View headView=LayoutInflater.from(getActivity()).inflate(R.layout.header_charts,rcHome,false);
        // Runs before quest, so tv_my_pm and tv_my_wc exist when the reply lands.
        initHeaderView(headView);
        rcHome.addHeaderView(headView);
        quest();
        getUserInfo(new OnUserInfoSuccessListener() {
            @Override
            public void onSuccess(UserInfoBean.DataBean bean) {
                tv_my_name.setText(bean.getNick());
                ImageLoader.loagImg(getActivity(),bean.getHead(),iv_my_photo);
            }
        });
        // Load more is off, so only onRefresh fires and onLoadMore stays empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Clearing before the request keeps the new reply from being appended after the
                // old rows.
                mBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                quest();
            }

            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again the list is emptied and reloaded, the same steps
        // as a pull to refresh.
        if (!hidden){
            mBeans.clear();
            rcHome.getAdapter().notifyDataSetChanged();
            quest();
        }
    }

    private void  quest(){
        // Each call takes a new number. For example, two quick refreshes take 1 and 2; when reply
        // 1 arrives after that, 1 != 2, so it is dropped instead of adding its rows to the list a
        // second time.
        final int quest = ++lastQuest;
        HttpUtils.with(getActivity())
                .post()
                .url("http://ranking.example/v1/Home/lordarixCoinRanking")
                .execute(new HttpCallBack<ChartsBean>() {
                    @Override
                    public void onSuccess(ChartsBean bean) {
                        if (quest != lastQuest) return;
                        // Ends the refresh animation and the progress dialog only for the newest
                        // request, so an older reply cannot stop the spinner of one still running.
                        finish(refreshLayout,mProgressDilog);
                        if (bean.getCode().equals("1")){
                            mBeans.addAll(bean.getList());
                            rcHome.getAdapter().notifyDataSetChanged();
                            // A count of 0 or less means the user has no place, shown as 暂无; a
                            // count of 12 shows 12.
                            tv_my_pm.setText(bean.getMy().getCount()>0?bean.getMy().getCount()+"":"暂无");
                            tv_my_wc.setText(AppUtils.format1(bean.getMy().getBonusCoin()));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // super.onError runs for every failed reply, even stale ones; the token
                        // check only gates finishing the refresh UI.
                        super.onError(e);
                        if (quest != lastQuest) return;
                        finish(refreshLayout,mProgressDilog);
                    }
                });
    }

    private void initHeaderView(View view) {
        LinearLayout ll_phb_wf=view.findViewById(R.id.ll_phb_wf);
        iv_my_photo = view.findViewById(R.id.iv_my_photo);
        tv_my_name = view.findViewById(R.id.tv_my_name);
        tv_my_wc = view.findViewById(R.id.tv_my_wc);
        tv_my_pm = view.findViewById(R.id.tv_my_pm);
        tv_time = view.findViewById(R.id.tv_time);
        // Set once when the header is built; refreshes and reshowing do not update this time.
        tv_time.setText("更新时间："+ AppUtils.getTime(new Date()));
        ll_phb_wf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),IntegalRuleActivity.class));
            }
        });
    }

    public void showDialog(){
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_charts)
                .setWidthAndHeight(DisplayUtils.getScreenWidth(getActivity()) * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setText(R.id.tv_dialog_content,text);
        // Both the confirm view and the close icon only dismiss the dialog.
        dialog.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_charts;
    }
}
