/*
 * Runs the home screen: a refreshable, paged task list whose header holds a banner, a scrolling
 * notice strip, daily figures, a horizontal row of recommended tasks, and two tab bars that filter
 * the list. initData wires the clicks, builds the list adapter and its header, and then starts
 * separate requests for task types, the first list page, recommendations, banners, daily figures,
 * notices and the unread-message count. Each reply writes into header views. The list query lives
 * in shared fields (type, status, words, current) that tabs, the type popup, pull-to-refresh,
 * load-more and a "changeIndex" event change before calling quest, and lastQuest lets only the
 * newest list reply land. Lifecycle callbacks pause and restart the banner and re-check unread
 * messages when the screen shows again.
 */
package com.lordarix.task.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleFragment;
import com.lordarix.task.bean.AutoVerticalViewDataData;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.HomeBannerBean;
import com.lordarix.task.bean.HomeBean2;
import com.lordarix.task.bean.HomeTaskBean;
import com.lordarix.task.bean.TaskTypeBean;
import com.lordarix.task.bean.TiXianBean;
import com.lordarix.task.bean.TodayDataBean;
import com.lordarix.task.moudle.home.AuthoritativeTaskActivity;
import com.lordarix.task.moudle.home.CustomerServiceCenterActivity;
import com.lordarix.task.moudle.home.DevideMoneyActivity;
import com.lordarix.task.moudle.home.IntegalMarketActivity;
import com.lordarix.task.moudle.home.MessageListActivity;
import com.lordarix.task.moudle.home.RecommendActivity;
import com.lordarix.task.moudle.home.SearchActivity;
import com.lordarix.task.moudle.home.SignActivity;
import com.lordarix.task.moudle.home.FeedBackActivity;
import com.lordarix.task.moudle.home.TaskDetailActivity;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.support.popupwindow.CommonPopupWindow;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.AutoVerticalViewView;
import com.lordarix.task.utils.DisplayUtils;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.view.EnhanceTabLayout;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CommonPopupWindow.ViewInterface so that getChildView can fill the task-type popup
 * that showPop builds.
 */
public class HomeFragment extends BaseMoudleFragment implements CommonPopupWindow.ViewInterface {
   @BindView(R.id.iv_sign)
    ImageView ivSign;
   @BindView(R.id.ll_search)
   LinearLayout llSearch;
    /**
     * Looked up in the list header by initHeaderView instead of bound, because the header is
     * inflated apart from the fragment layout.
     */
    private MZBannerView bannerView;
    @BindView(R.id.rc_home)
    RefreshRecyclerView rcHome;
    private AutoVerticalViewView avHome;
    private RecyclerView rcTj;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_zw)
    TextView tvZw;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    private List<HomeBean2> mBeans = new ArrayList<>();
    /**
     * Only ever appended to. onRefresh treats an empty list as the sign that the header requests
     * still need to run.
     */
    private List<HomeBannerBean.DataBean> mBanners = new ArrayList<>();
    /**
     * Tabs shown in tabCenter once findTaskTypeList trims it: 全部 comes first and the 更多 entry sits
     * at index 4, so a tab position indexes straight into this list.
     */
    private List<TaskTypeBean.DataBean> mTaskTypes = new ArrayList<>();
    /**
     * Types moved out of the tab bar and listed in the popup, in reverse of the order the server
     * sent them.
     */
    private List<TaskTypeBean.DataBean> mMoreTypes = new ArrayList<>();
    /**
     * Header figures that only questTodayData fills.
     */
    private TextView tv_today_total,tv_today_jzr,tv_total2,tv_total3,tv_yesterday_jzr,tv_today_jrfh;
    /**
     * Category tab bar taken from the header view, not from the fragment layout. It stays empty
     * until the task types arrive.
     */
    EnhanceTabLayout tabCenter;
    @BindView(R.id.tab_home)
    EnhanceTabLayout tabHome;
    @BindView(R.id.fl_message)
    FrameLayout flMessage;
    /**
     * Filters sent by quest: type is a task type id ("" means all), status is the sort picked in
     * tabBottom, and words is never changed in this class.
     */
    private String type="",status="",words="";
    /**
     * Page number for the list, starting at 1. It is reset to 1 whenever the list is cleared and
     * raised by load-more.
     */
    private int current = 1;
    /**
     * Backs the main list adapter. It is only cleared and appended, never reassigned, and each
     * change is followed by notifyDataSetChanged on rcHome's adapter.
     */
    private List<HomeTaskBean.DataBean> mHomeBeans = new ArrayList<>();
    /**
     * Recommended tasks for the horizontal header row. questRemond replaces its contents whole.
     */
    private List<HomeTaskBean.DataBean> mTjs = new ArrayList<>();
    /**
     * Set by a category choice so that the next accepted list reply scrolls the list. That reply
     * clears it.
     */
    private boolean isTabClick;
    // Only the reply of the last list request is shown: a later tab, filter or refresh clears the
    // list first.
    private int lastQuest;

    /**
     * Unregistering here pairs with the register call in initData, so a fresh view can register
     * again without EventBus refusing a subscriber that is already registered.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A "changeIndex" event reloads page one with the current filters, and any other event name is
     * ignored. The main thread is needed because the handler touches the adapter.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)//优先级高，主线程
    public void getEventBusMsg(MessageEvent event) {
        if (event.getName().equals("changeIndex")){
            current = 1;
            mHomeBeans.clear();
            // Clearing before the request keeps old rows from mixing with the new first page.
            rcHome.getAdapter().notifyDataSetChanged();
            quest();
        }
    }
    /**
     * Order matters here: the header is built before any request starts, because the request
     * callbacks write into header views, tabCenter and rcTj.
     */
    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        resetTittleHeight(tvZw);
        ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),SignActivity.class));
            }
        });
        flMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),MessageListActivity.class));
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),SearchActivity.class));
            }
        });

        for (int i = 0; i < 2; i++) {
            HomeBean2 homeBean2 = new HomeBean2();
            homeBean2.setName("发不咯" + i);
            mBeans.add(homeBean2);
        }

        rcHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row shows one task, and a modeType of 1 reads as 招标 while every other value reads
        // as 计件. Tapping a row opens TaskDetailActivity with the task id passed as a string extra
        // named "id".
        rcHome.setAdapter(new CommonRecyclerAdapter<HomeTaskBean.DataBean>(getActivity(), mHomeBeans, R.layout.item_home) {
            @Override
            public void convert(ViewHolder holder, HomeTaskBean.DataBean item) {
                holder.setText(R.id.tv_title,item.getTitle());
                holder.setText(R.id.tv_sysl,"剩余数量"+item.getRemainingNumber());
                holder.setText(R.id.tv_yzsl,item.getCompleteNumber()+"人已赚");
                holder.setText(R.id.tv_type,item.getName());
                holder.setText(R.id.tv_price,"+"+item.getPrice());
                holder.setText(R.id.tv_ms,item.getModeType() == 1?"招标":"计件");
               ImageLoader.loagImg(getActivity(),item.getHead(),holder.getView(R.id.iv_photo));
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("id",item.getTaskId() + "");
                        startActivity(intent);
                    }
                });
            }
        });

        // Inflated with rcHome as parent but not attached, so the view gets list layout params;
        // addHeaderView then places it above the rows.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home, rcHome, false);
        initHeaderView(headView);
        rcHome.addHeaderView(headView);

        // These requests do not depend on each other. Their replies may arrive in any order, and
        // each one updates only its own views.
        findTaskTypeList();
        quest();
        questRemond();
        requestBanner();
        questTodayData();
        findRandomNumber();
        requestMessageNum();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page with the same filters. If that page fails, quest's
                // onError moves current back.
                current++;
                quest();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops both filters, so it always reloads the unfiltered list from page
                // 1. The code leaves the tab bars' selected tabs as they are.
                current = 1;
                mHomeBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                status = "";
                type = "";
                quest();
                questTodayData();
                // Recommendations, banners and notices are fetched again only while mBanners is
                // empty, and nothing here ever clears mBanners once a load succeeds.
                if (mBanners.size() == 0) {
                    questRemond();
                    requestBanner();
                    findRandomNumber();
                }
            }
        });
    }

    /**
     * Finds the header's views and sets up its two tab bars, the banner, the recommended row and
     * the shortcut clicks. The local ivSign and tvZw shadow the bound fields of the same names and
     * refer to the header's copies.
     */
    private void initHeaderView(View headView) {
        tabCenter = headView.findViewById(R.id.tab_home);
        EnhanceTabLayout tabBottom = headView.findViewById(R.id.tab_bottom);
        bannerView = headView.findViewById(R.id.banner_mz);
        rcTj = headView.findViewById(R.id.rc_tj);
        TextView tvZw = headView.findViewById(R.id.tv_zw);
        TextView tvFuhao = headView.findViewById(R.id.tv_fuhao);
        TextView tvFuhao3 = headView.findViewById(R.id.tv_fuhao3);
        tv_today_total = headView.findViewById(R.id.tv_today_total);
        tv_today_jzr = headView.findViewById(R.id.tv_today_jzr);

        TextView tvFuhao2 = headView.findViewById(R.id.tv_fuhao2);
        tv_total2 = headView.findViewById(R.id.tv_today_total2);
        tv_total3 = headView.findViewById(R.id.tv_today_total3);
        tv_yesterday_jzr = headView.findViewById(R.id.tv_today_jzr2);
        tv_today_jrfh = headView.findViewById(R.id.tv_today_jrfh);

        avHome = headView.findViewById(R.id.av_home);
         ImageView ivSign = headView.findViewById(R.id.iv_sign);
        ImageView ivShb = headView.findViewById(R.id.iv_shb);
         LinearLayout llQmgz = headView.findViewById(R.id.ll_qmgz);
         LinearLayout llGfrw = headView.findViewById(R.id.ll_gfrw);
         LinearLayout llJfsc = headView.findViewById(R.id.ll_jfsc);
         LinearLayout llYjfk = headView.findViewById(R.id.ll_yjfk);
         LinearLayout llKfzx = headView.findViewById(R.id.ll_kfzx);
         LinearLayout llRecommend = headView.findViewById(R.id.ll_recommend);
        RelativeLayout ll_more = headView.findViewById(R.id.ll_more);
        FrameLayout fl_message = headView.findViewById(R.id.fl_message);

        resetTittleHeight(tvZw);
        // Sort tabs: positions 0 and 1 both send an empty status, position 2 sends "1" and
        // position 3 sends "2", matching the values noted on quest's status parameter.
        tabBottom.addTab("全部任务");
        tabBottom.addTab("默认排序");
        tabBottom.addTab("最新发布");
        tabBottom.addTab("佣金最高");
        tabBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()){
                    case 0:case 1:
                        status = "";
                        break;
                    case 2:
                        status = "1";
                        break;
                    case 3:
                        status = "2";
                        break;
                }
                // Unlike a category change, this does not set isTabClick, so the reply leaves the
                // scroll position alone.
                mProgressDilog.show();
                current = 1;
                mHomeBeans.clear();
                rcHome.getAdapter().notifyDataSetChanged();
                quest();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The clicked position is ignored, so every banner opens DevideMoneyActivity. Clicks are
        // dropped until banner data has arrived.
        bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (mBanners.size() == 0) {
                    return;
                }
                startActivity(new Intent(getActivity(),DevideMoneyActivity.class));
            }
        });

        // The banner keeps a 355:170 shape at full screen width. With integer division, a 1080 px
        // screen gives 1080 * 170 / 355 = 517 px of height. The cast holds only while the banner's
        // parent in header_home is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth(getActivity());
        layoutParams.height = layoutParams.width * 170 / 355;
        bannerView.setLayoutParams(layoutParams);
        tvFuhao.setText("“");
        tvFuhao2.setText("“");
        tvFuhao3.setText("“");

        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcTj.setLayoutManager(manager);
        // Recommended cards show the type name from AppUtils.getNameForType and open the same
        // detail screen as the main list.
        rcTj.setAdapter(new CommonRecyclerAdapter<HomeTaskBean.DataBean>(getActivity(),mTjs,R.layout.item_home_tj) {
            @Override
            public void convert(ViewHolder holder, HomeTaskBean.DataBean item) {
                holder.setText(R.id.tv_title,item.getTitle());
                holder.setText(R.id.tv_type, AppUtils.getNameForType(item.getType()));
                holder.setText(R.id.tv_price,"+" + item.getPrice());
                ImageLoader.loagImg(getActivity(),item.getHead(),holder.getView(R.id.iv_photo));
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                        intent.putExtra("id",item.getTaskId() + "");
                        startActivity(intent);
                    }
                });
            }
        });

        ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),SignActivity.class));
            }
        });

        llQmgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),DevideMoneyActivity.class));
            }
        });
        ivShb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),DevideMoneyActivity.class));
            }
        });
        llGfrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),AuthoritativeTaskActivity.class));
            }
        });

        llJfsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),IntegalMarketActivity.class));
            }
        });
        llYjfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),FeedBackActivity.class));
            }
        });
        llKfzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),CustomerServiceCenterActivity.class));
            }
        });
        llRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),RecommendActivity.class));
            }
        });
        fl_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),MessageListActivity.class));
            }
        });
        // Opens the same type popup that the 更多 tab opens.
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
    }

    /**
     * 首页banner
     */
    private void requestBanner() {
        // Appends rather than replaces, so each successful reply adds its banners to mBanners;
        // onRefresh therefore calls this only while the list is empty.
        HttpUtils.with(getActivity()).post().url("https://api.tasks.example/v1/banner/findBanner")
                .execute(new HttpCallBack<HomeBannerBean>() {
                    @Override
                    public void onSuccess(HomeBannerBean bean) {
                        if (bean.getCode().equals("1")) {
                            mBanners.addAll(bean.getData());
                            initBanner();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 首页任务类型
     */
    private void findTaskTypeList() {
        // Called once, from initData. The tabs are built only when the reply's code is "1".
        HttpUtils.with(getActivity()).post().url("https://api.tasks.example/v1/task/findTaskTypeList")
                .addParam("type","1")
                .execute(new HttpCallBack<TaskTypeBean>() {
                    @Override
                    public void onSuccess(TaskTypeBean bean) {
                        if (bean.getCode().equals("1")) {
                            TaskTypeBean.DataBean allBeanData = new TaskTypeBean.DataBean();
                            allBeanData.setName("全部");
                            allBeanData.setTaskTypeId("");
                            mTaskTypes.add(allBeanData);
                            mTaskTypes.addAll(bean.getData());
                            TaskTypeBean.DataBean moreType = new TaskTypeBean.DataBean();
                            moreType.setName("更多");
                            moreType.setTaskTypeId("9");
                            // With six server types A–F, the list is [全部,A,B,C,D,E,F], and
                            // inserting 更多 at 4 gives [全部,A,B,C,更多,D,E,F]. The loop then walks i =
                            // 7, 6, 5, moves F, E and D into mMoreTypes, and leaves five tabs.
                            // add(4) needs at least three server types; with fewer it throws
                            // IndexOutOfBoundsException.
                            mTaskTypes.add(4,moreType);
                            for (int i = mTaskTypes.size() -1; i > 4; i--) {
                                mMoreTypes.add(mTaskTypes.get(i));
                                mTaskTypes.remove(i);
                            }
                            for (int i = 0; i < mTaskTypes.size(); i++) {
                                tabCenter.addTab(mTaskTypes.get(i).getName());
                            }

                            tabCenter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    isTabClick = true;
                                    // Index 4 is the 更多 entry inserted above. It opens the popup
                                    // instead of filtering, and the list keeps its current type.
                                    if (tab.getPosition() == 4) {
                                        //更多
                                        showPop();
                                        return;
                                    }
                                    // Picking a named tab puts back the 更多 label that a popup
                                    // choice may have replaced.
                                    tabCenter.setMoreText("更多");
                                    type = mTaskTypes.get(tab.getPosition()).getTaskTypeId();
                                    mProgressDilog.show();
                                    mHomeBeans.clear();
                                    rcHome.getAdapter().notifyDataSetChanged();
                                    current = 1;
                                    quest();
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {

                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                    // Reselecting any tab, not only 更多, opens the popup.
                                    showPop();
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Holds the last popup built. showPop reads it to avoid stacking popups, and popup row clicks
     * read it to dismiss.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Returns early while a popup is open; otherwise it builds a new one each time and hands this
     * fragment to the builder as the ViewInterface that fills popup_home_title.
     */
    private void showPop() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_home_title)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(this)
                .create();
        popupWindow.showAsDropDown2(popupWindow,tabCenter,DisplayUtils.getScreenWidth(getActivity()),0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only popup_home_title is handled. It lists mMoreTypes and hides the divider under the
        // last row, so three types show two dividers.
        switch (layoutResId) {
            case R.layout.popup_home_title:
                RecyclerView rcTitle = view.findViewById(R.id.rc_title);
                rcTitle.setLayoutManager(new LinearLayoutManager(getActivity()));
                rcTitle.setAdapter(new CommonRecyclerAdapter<TaskTypeBean.DataBean>(getActivity(), mMoreTypes, R.layout.item_home_title) {
                    @Override
                    public void convert(ViewHolder holder, TaskTypeBean.DataBean item) {
                        holder.setText(R.id.tv_title, item.getName());
                        if (holder.getAdapterPosition() == mMoreTypes.size() - 1) {
                            holder.getView(R.id.line).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.line).setVisibility(View.VISIBLE);
                        }
                        holder.setOnIntemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Choosing a type puts its name on the 更多 tab and reloads page 1
                                // filtered by that type. The reply then scrolls the list because
                                // isTabClick is set.
                                popupWindow.dismiss();
                                tabCenter.setMoreText(item.getName());
                                isTabClick = true;
                                type = item.getTaskTypeId();
                                mProgressDilog.show();
                                mHomeBeans.clear();
                                rcHome.getAdapter().notifyDataSetChanged();
                                current = 1;
                                quest();
                            }
                        });
                    }
                });
                break;
        }
    }
    private void requestMessageNum(){
        // Runs only when a token is stored and the "feijing" preference is empty. The count
        // arrives as a string: the badge shows for any number other than 0, so "3" shows it and
        // "0" hides it, and an empty string leaves it as it was.
        if (TextUtils.isEmpty(SharePreferenceUtil.getInstance().getString("token"))) {
            return;
        }
        if(!TextUtils.isEmpty(SharePreferenceUtil.getInstance().getString("feijing"))){
            return;
        }
        HttpUtils.with(getActivity()).post().url("https://api.tasks.example/v1/message/findCount")
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        if (bean.getCode().equals("1")) {
                            if(!TextUtils.isEmpty(bean.getData())){
                                int num = Integer.parseInt(bean.getData());
                                tvTag.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    private void questTodayData()
    {
        // Non-negative changes get an explicit plus sign, while negative ones already carry their
        // minus: 5 becomes "+5", 0 becomes "+0" and -3 stays "-3". The same task change is written
        // to two header views.
        HttpUtils.with(getActivity()).post().url("https://api.tasks.example/v1/Home/todayData")
                .execute(new HttpCallBack<TodayDataBean>() {
                    @Override
                    public void onSuccess(TodayDataBean bean) {
                        if (bean.getCode().equals("1")) {
                            tv_total2.setText(bean.getTaskCountNewDay()+"");
                            tv_today_total.setText(bean.getTaskAll()+"");
                            tv_total3.setText(bean.getGroupNewDay()+"");
                            if(bean.getTaskCountNewDayBt()<0){
                                tv_yesterday_jzr.setText(bean.getTaskCountNewDayBt()+"");
                                tv_today_jzr.setText(bean.getTaskCountNewDayBt()+"");
                            }else {
                                tv_yesterday_jzr.setText("+"+bean.getTaskCountNewDayBt());
                                tv_today_jzr.setText("+"+bean.getTaskCountNewDayBt());
                            }

                            if(bean.getGroupNewDayBt()<0){
                                tv_today_jrfh.setText(bean.getGroupNewDayBt()+"");
                            }else {
                                tv_today_jrfh.setText("+"+bean.getGroupNewDayBt());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });

    }
    public void findRandomNumber() {
        // Passes the returned strings to initVerticalBannerData, which fills the notice strip, but
        // only when the code is "1".
        HttpUtils.with(getActivity()).post().url("https://api.tasks.example/v1/Home/findRandomNumber")
                .execute(new HttpCallBack<TiXianBean>() {
                    @Override
                    public void onSuccess(TiXianBean bean) {
                        if (bean.getCode().equals("1")) {
                            initVerticalBannerData(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Hands the whole mBanners list to the banner with a factory, so each page gets its own
     * BannerViewHolder.
     */
    private void initBanner() {
        bannerView.setPages(mBanners, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * onBind draws into the image view that createView stored, so each holder depends on
     * createView having run first.
     */
    public class BannerViewHolder implements MZViewHolder<HomeBannerBean.DataBean> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }
        @Override
        public void onBind(Context context, int position, HomeBannerBean.DataBean bean) {
            ImageLoader.loagImg(context,bean.getBanner(),mImageView);
        }
    }

    /**
     * 首页任务列表
     */
    private void quest() {
        // Each call takes a new number, and the callbacks compare it with lastQuest. If a tab tap
        // sends request 3 while request 2 is still pending, the reply to 2 is dropped and only 3
        // fills the list.
        final int quest = ++lastQuest;
        HttpUtils.with(getActivity()).post().url("https://api.tasks.example/v1/Home/findTask")
                       .addParam("type",type)
                        .addParam("status",status)//1:最新发布，2：佣金最高
                       .addParam("current",current)
                        .addParam("size",10)
                        .addParam("words",words)
                .execute(new HttpCallBack<HomeTaskBean>() {
                    @Override
                    public void onSuccess(HomeTaskBean bean) {
                        if (quest != lastQuest) return;
                        finish(refreshLayout,mProgressDilog);
                        // Appends the page. Pages after the first add to the earlier rows, because
                        // only the resets clear mHomeBeans.
                        mHomeBeans.addAll(bean.getData());
                        rcHome.getAdapter().notifyDataSetChanged();
                        if (isTabClick) {
                            // Adapter position 8 is the scroll target after a category change. A
                            // failed reply leaves isTabClick set, so the next accepted reply does
                            // the scroll.
                            rcHome.smoothScrollToPosition(8);
                        }
                        isTabClick = false;
                    }
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (quest != lastQuest) return;
                        finish(refreshLayout,mProgressDilog);
                        // A failed further page is asked for again by the next load-more.
                        if (current > 1) current--;
                    }
                });
    }

    private void questRemond() {
        // Sends the current page, which is 1 at both call sites: the field starts at 1 in
        // initData, and onRefresh resets it to 1 first. It asks for 4 tasks.
        HttpUtils.with(getActivity()).post().url("https://api.tasks.example/v1/Home/findRecommendTask")
                .addParam("type","1")
                .addParam("current",current)
                .addParam("size",4)
                .execute(new HttpCallBack<HomeTaskBean>() {
                    @Override
                    public void onSuccess(HomeTaskBean bean) {
                        // Replaces mTjs. Refresh calls this again only when no banners loaded.
                        mTjs.clear();
                        mTjs.addAll(bean.getData());
                        rcTj.getAdapter().notifyDataSetChanged();
                    }
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Each notice is trimmed and shown under the fixed 公告 label. An empty list gives the strip no
     * views, and item clicks do nothing.
     */
    private void initVerticalBannerData(List<String> notices) {
        List<AutoVerticalViewDataData> autoViewDataList = new ArrayList<>();

        for (String notice : notices) {
            autoViewDataList.add(new AutoVerticalViewDataData("公告",notice.trim(),"1"));
        }
        avHome.setViews(autoViewDataList);
        avHome.setOnItemClickListener(new AutoVerticalViewView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //item的点击事件（ViewFliper的子布局）
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's automatic paging while the fragment is not in the foreground.
        bannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner restarts and unread messages are re-checked only when the fragment is
        // visible, so a hidden fragment neither animates nor queries.
        if (isVisible()) {
           bannerView.start();
            requestMessageNum();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so the unread badge is refreshed here
        // as well.
        if (!hidden) {
            requestMessageNum();
        }
    }
}
