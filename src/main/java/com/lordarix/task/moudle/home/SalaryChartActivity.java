/*
 * Shows a paged salary ranking list under a header that has a back button and the time the header
 * was built. The list, the adapter and the paging counter share mBeans and current. Load-more
 * bumps the page, refresh clears the list and restarts at page 1, and each successful reply
 * appends its rows. Row ranks come from the adapter position, which counts the header as position
 * 0.
 */
package com.lordarix.task.moudle.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.SalaryBean;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.ImageLoader;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.StatusBarUtil;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SalaryChartActivity extends BaseMoudleActivity {
	@BindView(R.id.rc_home)
	RefreshRecyclerView rcHome;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout refreshLayout;
	private List<SalaryBean.DataBean> mBeans = new ArrayList<>();
	/**
	 * Page number sent to the server, starting at 1; each request asks for 10 rows.
	 */
	private int current = 1;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_charts;
	}

	@Override
	public void initData() {
		super.initData();
		StatusBarUtil.setActivityTransluctent(this);
		rcHome.setLayoutManager(new LinearLayoutManager(this));
		rcHome.setAdapter(new CommonRecyclerAdapter<SalaryBean.DataBean>(this, mBeans, R.layout.item_salary) {
			@Override
			public void convert(ViewHolder holder, SalaryBean.DataBean item) {
				holder.setText(R.id.tv_name, item.getNick());
				holder.setText(R.id.tv_count, "得日工资" + item.getMoney() + "元");
				holder.setText(R.id.tv_yxq, "有效期" + item.getDays() + "日");
				ImageLoader.loagImg(SalaryChartActivity.this, item.getHead(), holder.getView(R.id.iv_photo));
				// Both rank views are reset first because rows are recycled; without this a reused
				// row could keep a medal image or a stale number from its last position.
				holder.getView(R.id.iv_sort).setVisibility(View.INVISIBLE);
				holder.getView(R.id.tv_sort).setVisibility(View.GONE);
				// Position 0 is the header, so the ranking starts at 1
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
					default:
						holder.getView(R.id.tv_sort).setVisibility(View.VISIBLE);
						// For example, the row at adapter position 5 shows the text "5".
						holder.setText(R.id.tv_sort, holder.getAdapterPosition() + "");
						break;
				}
			}
		});

		View view = LayoutInflater.from(this).inflate(R.layout.header_salary, rcHome, false);
		initHeaderView(view);
		// Added after the adapter is set. Since the header takes position 0, the first salary row
		// gets position 1 and so the first medal.
		rcHome.addHeaderView(view);
		// The dialog shown here is passed to finish in both callbacks of the first request.
		mProgressDilog.show();
		quest();
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				current++;
				quest();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Replies append to the list, so without clearing it here page 1 would be added
				// after the old rows.
				mBeans.clear();
				rcHome.getAdapter().notifyDataSetChanged();
				current = 1;
				quest();
			}
		});
	}

	private void initHeaderView(View view) {
		ImageView ivBack = view.findViewById(R.id.iv_back);
		TextView tvTime = view.findViewById(R.id.tv_time);
		// The time is read once when the header is built and is not updated by later refreshes.
		tvTime.setText("更新时间：" + AppUtils.getTime(new Date()));
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void quest() {
		HttpUtils.with(this).post().url("http://api.example/v1/lottery/salaryList")
				.addParam("current", current).addParam("size", 10)
				.execute(new HttpCallBack<SalaryBean>() {
					@Override
					public void onSuccess(SalaryBean datas) {
						// Called before the code check, so the loading state ends even when the
						// server reports failure.
						finish(refreshLayout, mProgressDilog);
						// Only a reply whose code is "1" adds rows; any other code leaves the list
						// unchanged.
						if (datas.getCode().equals("1")) {
							mBeans.addAll(datas.getData());
							rcHome.getAdapter().notifyDataSetChanged();
						}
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
}
