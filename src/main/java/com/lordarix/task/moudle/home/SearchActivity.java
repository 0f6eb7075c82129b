/*
 * Searches tasks by typed words and lists the matches page by page; tapping a row opens that
 * task's detail screen. Typing is debounced through a Handler. Each edit cancels the pending
 * search message and posts a new one, and when that message fires the list is cleared and page 1
 * is requested. Pull-to-refresh restarts at page 1, and load-more asks for the next page with the
 * same words. Every request takes a new number in lastQuest, and callbacks of older requests
 * return at once, so a slow reply cannot land in a list that a newer search has cleared.
 */
package com.lordarix.task.moudle.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.HomeTaskBean;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.ImageLoader;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMoudleActivity {
	@BindView(R.id.iv_common_left)
	ImageView ivCommonLeft;
	@BindView(R.id.ll_search)
	LinearLayout llSearch;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.rc_home)
	RefreshRecyclerView rcHome;
	/**
	 * All three go into every request. Words is set only by the debounced handler, so refresh and
	 * load-more reuse the last searched words rather than text still being typed.
	 */
	private String type = "", status = "", words = "";
	private int current = 1;
	/**
	 * Only the reply of the last search request is shown: new words or a refresh clear the list
	 * first.
	 */
	private int lastQuest;
	private List<HomeTaskBean.DataBean> mHomeBeans = new ArrayList<>();
	@BindView(R.id.et_search)
	EditText etSearch;
	/**
	 * Message code for the pending search, used to find and drop it.
	 */
	private final int RC_SEARCH = 1;
	private final int INTERVAL = 300;
	// Runs the search once typing has paused for INTERVAL ms
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == RC_SEARCH) {
				words = etSearch.getText().toString().trim();
				// Empty text sends no request and leaves the current rows in the list; only the
				// empty view is shown.
				if (TextUtils.isEmpty(words)) {
					helper.showEmpty();
				} else {
					current = 1;
					mHomeBeans.clear();
					rcHome.getAdapter().notifyDataSetChanged();
					quest();
				}
			}
		}
	};


	@Override
	public int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	public View getLayoutView() {
		return refreshLayout;
	}

	@Override
	public void initData() {
		super.initData();
		// Starts in the empty state until a search returns rows.
		helper.showEmpty();
		rcHome.setLayoutManager(new LinearLayoutManager(this));
		rcHome.setAdapter(new CommonRecyclerAdapter<HomeTaskBean.DataBean>(this, mHomeBeans, R.layout.item_home) {
			@Override
			public void convert(final ViewHolder holder, final HomeTaskBean.DataBean item) {
				holder.setText(R.id.tv_title, item.getTitle());
				holder.setText(R.id.tv_sysl, "剩余数量" + item.getRemainingNumber());
				holder.setText(R.id.tv_yzsl, item.getCompleteNumber() + "人已赚");
				holder.setText(R.id.tv_type, AppUtils.getNameForType(item.getType()));
				holder.setText(R.id.tv_price, "+" + item.getPrice());
				ImageLoader.loagImg(SearchActivity.this, item.getHead(), holder.getView(R.id.iv_photo));
				holder.setOnIntemClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SearchActivity.this, TaskDetailActivity.class);
						intent.putExtra("id", item.getTaskId() + "");
						startActivity(intent);
					}
				});
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mHandler.hasMessages(RC_SEARCH)) {
					mHandler.removeMessages(RC_SEARCH);
				}
				// This also fires when tv_cancel clears the text, so the handler's empty case runs
				// after the delay.
				mHandler.sendEmptyMessageDelayed(RC_SEARCH, INTERVAL);
			}
		});

		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Returning false leaves the editor action to the default handling; searches start
				// only from text changes.
				return false;
			}
		});

		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				current++;
				quest();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				current = 1;
				mHomeBeans.clear();
				rcHome.getAdapter().notifyDataSetChanged();
				quest();
			}
		});
	}


	private void quest() {
		// Example: a search for "ab" gets number 1, then the text changes and a new search gets 2.
		// When the reply for 1 arrives, 1 != 2 and it is dropped.
		final int quest = ++lastQuest;
		HttpUtils.with(this).post().url("http://api.example/v1/Home/findTask")
				.addParam("type", type)
				.addParam("status", status)
				.addParam("current", current)
				.addParam("size", 10)
				.addParam("words", words)
				.execute(new HttpCallBack<HomeTaskBean>() {
					@Override
					public void onSuccess(HomeTaskBean datas) {
						if (quest != lastQuest) return;
						finish(refreshLayout, mProgressDilog);
						mHomeBeans.addAll(datas.getData());
						// The empty view is chosen from the whole list, so a load-more page with
						// no rows keeps the earlier content shown.
						if (mHomeBeans.size() == 0) {
							helper.showEmpty();
						} else {
							helper.showContent();
						}
						rcHome.getAdapter().notifyDataSetChanged();
					}

					@Override
					public void onError(Exception e) {
						super.onError(e);
						// The check comes before the counter is rolled back, so an outdated
						// failure cannot change the page of the current search.
						if (quest != lastQuest) return;
						finish(refreshLayout, mProgressDilog);
						// A failed further page is asked for again by the next load-more.
						if (current > 1) current--;
					}
				});
	}

	@OnClick({R.id.iv_common_left, R.id.tv_cancel})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.iv_common_left:
				finish();
				break;
			case R.id.tv_cancel:
				// Clearing the text goes through the text watcher rather than searching directly.
				etSearch.setText("");
				break;
		}
	}
}
