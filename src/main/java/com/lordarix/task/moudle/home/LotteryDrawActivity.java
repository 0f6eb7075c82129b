/*
 * Runs a nine-cell lucky-draw screen: findRule loads the cells into mBeans and the per-draw cost
 * into num, and getUserInfo loads the remaining balance into sy. A tap on tv_cj asks startDraw for
 * a winning position, and a successful reply starts a Runnable on mHandler that reposts itself.
 * That Runnable moves the highlight cell by cell, first speeding up and then slowing down, stops
 * on the cell the server named and shows the result dialog. isDoing covers the whole request and
 * spin, refusing further draw taps and leaving the screen until it ends. A separate dialog pages
 * through past draw records with its own page counter.
 */
package com.lordarix.task.moudle.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.DrawBean;
import com.lordarix.task.bean.LotteryBean;
import com.lordarix.task.bean.LotteryRecordBean;
import com.lordarix.task.bean.UserInfoBean;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.DisplayUtils;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 抽奖
 */
public class LotteryDrawActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.rc_cj)
    RecyclerView rcCj;
    @BindView(R.id.tv_cj)
    TextView tvCj;
    @BindView(R.id.tv_sy)
    TextView tvSy;

    /**
     * Cells of the grid in display order. The spin walks positions 0 to 8, so a draw needs at
     * least nine entries, and the entry whose check flag is set is the highlighted cell.
     */
    private List<LotteryBean.DataBean> mBeans = new ArrayList<>();
    /**
     * Rows of the record dialog, kept across openings. Each opening and each pull-to-refresh
     * clears it and reloads page 1, and each successful page is appended.
     */
    private List<LotteryRecordBean.DataBean> mLotteryRecords=new ArrayList<>();
    private Timer timer;
    /**
     * Delay in milliseconds before the next spin tick. It is reset to 150 per draw, lowered by 5
     * down to 50 during the first 4 seconds, then raised by 20 each tick.
     */
    private int time = 150;
    /**
     * Moment the current spin started, measured against the 4000 ms fast phase.
     */
    private long lastTime;
    /**
     * Zero-based cell highlighted by the current tick. It is not reset between draws, so a new
     * spin starts from the cell the last one stopped on.
     */
    private int index;
    /**
     * One-based winning cell from the server, compared with index + 1. The value 5 is shown as the
     * no-prize result, and every draw tap sets it to 5 before requesting.
     */
    private int zjIndex = 5;
    /**
     * Balance shown in tvSy. It is set from the user info, then lowered locally by num after each
     * accepted draw rather than reloaded.
     */
    private double sy;
    /**
     * Cost of one draw, parsed from findRule's number string. It stays 0 if that string is empty
     * or not an integer.
     */
    private int num;
    /**
     * True from a draw tap until the request fails, is refused or the spin stops. While true, draw
     * taps are ignored, and back or the title's left icon only show a tip.
     */
    private boolean isDoing;

    private int current = 1;

    /**
     * Used only to post and cancel spin ticks; handleMessage adds nothing. It is created with the
     * activity, so ticks run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_draw;
    }

    @Override
    public void initData() {
        super.initData();
        tvCommonTitle.setText("山海世界抽奖");
        // Three columns, so the nine cells form a 3x3 grid in list order.
        rcCj.setLayoutManager(new GridLayoutManager(this, 3));
        rcCj.setAdapter(new CommonRecyclerAdapter<LotteryBean.DataBean>(this, mBeans, R.layout.item_lottery_draw) {
            @Override
            public void convert(ViewHolder holder, LotteryBean.DataBean dataBean) {
                // The highlight comes only from the check flag, which the spin runnable moves
                // before refreshing the whole list.
                holder.getView(R.id.rl_root).setBackgroundResource(dataBean.isCheck() ? R.drawable.shape_ffe46f_bg_6 : R.drawable.shape_ffffff_bg_6);
                holder.setText(R.id.tv_name, dataBean.getLotteryText());
                holder.setText(R.id.tv_money, dataBean.getMoney() + "元/天");
                holder.setText(R.id.tv_day, "有效期" + dataBean.getDays() + "日");
                // Rule id 5 is a no-prize cell: the validity line is hidden and a fixed label is
                // shown in larger text. The else branch restores both, because recycled holders
                // keep their earlier settings.
                if (dataBean.getLotteryRulesId() == 5) {
                    holder.getView(R.id.tv_day).setVisibility(View.GONE);
                    holder.setText(R.id.tv_money, "谢谢惠顾");
                    ((TextView)holder.getView(R.id.tv_money)).setTextSize(16);
                } else {
                    holder.getView(R.id.tv_day).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_money, dataBean.getMoney() + "元/天");
                    ((TextView)holder.getView(R.id.tv_money)).setTextSize(12);
                }

                // Alternating positions get the two badge styles: positions 0, 2 and 4 get the
                // ffad20 one, positions 1, 3 and 5 the e0311b one.
                if (holder.getAdapterPosition() % 2 == 0) {
                    holder.getView(R.id.tv_name).setBackground(getResources().getDrawable(R.drawable.shape_ffad20_empty_6));
                    holder.setTextColr(R.id.tv_name, getResources().getColor(R.color.color_ffad20));
                } else {
                    holder.getView(R.id.tv_name).setBackground(getResources().getDrawable(R.drawable.shape_e0311b_empty_6));
                    holder.setTextColr(R.id.tv_name, getResources().getColor(R.color.color_e0311b));
                }
            }

        });
        // Both requests run at once, and only findRule's callbacks dismiss the progress dialog.
        mProgressDilog.show();
        findRule();
        getUserInfo(new OnUserInfoSuccessListener() {
            @Override
            public void onSuccess(UserInfoBean.DataBean data) {
                sy = data.getLotteryCoin();
                tvSy.setText("剩余发财豆：" + data.getLotteryCoin());
            }
        });
    }

    /**
     * On code "1", appends the cells to mBeans, highlights the first and shows the cost label with
     * the raw number string. Any other code shows the server message and leaves the grid empty,
     * which keeps draw taps refused by the nine-cell check.
     */
    private void findRule() {
        HttpUtils.with(this).post().url("http://api.example/v1/lottery/findRule")
                .execute(new HttpCallBack<LotteryBean>() {
                    @Override
                    public void onSuccess(LotteryBean lotteryBean) {
                        mProgressDilog.dismiss();
                        if (lotteryBean.getCode().equals("1")) {
                            try {
                                if (!TextUtils.isEmpty(lotteryBean.getNumber())) {
                                    num = Integer.parseInt(lotteryBean.getNumber());
                                }
                            } catch (Exception e) {
                            }
                            tvCj.setText("消耗" + lotteryBean.getNumber() + "发财豆/次");

                            mBeans.addAll(lotteryBean.getData());

                            if (mBeans.size() > 0) {
                                mBeans.get(0).setCheck(true);
                            }
                            rcCj.getAdapter().notifyDataSetChanged();
                        } else {
                            ToastUtil.showMsg(lotteryBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    /**
     * On code "1", stores the winning position, starts the spin now with a 150 ms first delay and
     * charges num against the shown balance. A refusal shows the server message; a refusal or an
     * error clears isDoing so that another tap can retry.
     */
    private void startDraw() {
        HttpUtils.with(this).post().url("http://api.example/v1/lottery/startDraw")
                .execute(new HttpCallBack<DrawBean>() {
                    @Override
                    public void onSuccess(DrawBean drawBean) {
                        mProgressDilog.dismiss();
                        if (drawBean.getCode().equals("1")) {
                            zjIndex = drawBean.getIndex();
                            lastTime = System.currentTimeMillis();
                            time = 150;
                            mHandler.postDelayed(mRunable, time);

                            // For example, a balance of 30 with num 10 drops to 20 at once, before
                            // the spin finishes.
                            sy = sy - num;
                            tvSy.setText("剩余发财豆：" + sy);
                        } else {
                            isDoing = false;
                            showTipDialog(drawBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                        isDoing = false;
                    }
                });
    }

    /**
     * Back is always consumed: it closes the screen only when no draw is running, and otherwise
     * shows a tip.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            if (!isDoing) {
                finish();
            } else {
                showTipDialog("正在抽奖中，请等待抽奖完成！");
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * One spin tick: highlight index, refresh the grid, adjust the delay, advance and post itself
     * again. The stop test runs before advancing, so the spin halts with index on the winning
     * cell, zjIndex - 1.
     */
    private Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < mBeans.size(); i++) {
                mBeans.get(i).setCheck(false);
            }
            // Needs mBeans.size() greater than index, which can reach 8; the draw tap's nine-cell
            // check ensures this.
            mBeans.get(index).setCheck(true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rcCj != null) {
                        rcCj.getAdapter().notifyDataSetChanged();
                    }
                }
            });

            // Speed up for the first 4 seconds, then slow down until the winning cell is reached
            if (System.currentTimeMillis() - lastTime > 4000) {
                // Worked numbers: the fast phase reaches 50 ms after 20 ticks (150 - 20 * 5),
                // about 1.95 s in, then ticks at 50 ms until 4 s. From 50, the slow phase needs 11
                // ticks to pass 250 (reaching 270). After that the spin stops at the first tick
                // that lands on the winning cell, at most nine ticks later.
                time += 20;
                if (time > 250 && (zjIndex == index + 1)) {
                    isDoing = false;
                    showCjDialog();
                    mHandler.removeCallbacksAndMessages(mRunable);
                    return;
                }
            } else {
                if (time > 50) {
                    time -= 5;
                } else {
                    time = 50;
                }
            }
            // Wraps after 8, so index cycles 0 to 8 over the nine cells.
            if (index > 7) {
                index = 0;
            } else {
                index++;
            }
            mHandler.postDelayed(mRunable, time);
        }
    };


    /**
     * zjIndex 5 gives the no-prize image and text; any other value is read from cell zjIndex - 1.
     * The draw button here repeats the draw-tap steps (isDoing guard, reset to 5, progress dialog,
     * startDraw) without the nine-cell check.
     */
    public void showCjDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_cj)
                .setWidthAndHeight(DisplayUtils.getScreenWidth(this) * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        ImageView ivImg = dialog.getView(R.id.iv_img);
        TextView tvContent = dialog.getView(R.id.tv_content);
        if (zjIndex == 5) {
            ivImg.setImageResource(R.drawable.xxhg);
            tvContent.setText("谢谢惠顾！");
        } else {
            ivImg.setImageResource(R.drawable.cj_zj);
            tvContent.setText("恭喜抽中“" + mBeans.get(zjIndex-1).getLotteryText() +
                   "”！ 每日可得" + mBeans.get(zjIndex-1).getMoney() + "元工资，有效期" + mBeans.get(zjIndex-1).getDays() + "天");
        }

        dialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_cj, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDoing) {
                    return;
                }
                isDoing = true;
                dialog.dismiss();
                zjIndex = 5;
                mProgressDilog.show();
                startDraw();
            }
        });
        dialog.show();
    }


    /**
     * Single entry point for the bound clicks; the left icon follows the same isDoing rule as
     * back.
     */
    @OnClick({R.id.iv_common_left, R.id.tv_cj, R.id.rl_gzbd,R.id.tv_zjjl,R.id.tv_gz})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                if (!isDoing) {
                    finish();
                } else {
                    showTipDialog("正在抽奖中，请等待抽奖完成！");
                }

                break;
            case R.id.tv_cj:
                // Taps are ignored while a request or spin is in progress, and until findRule has
                // given the nine cells the spin and the result run over.
                if (isDoing || mBeans.size() < 9) {
                    return;
                }
                isDoing = true;
                zjIndex = 5;
                mProgressDilog.show();
                startDraw();

                break;
            case R.id.rl_gzbd:
                startActivity(new Intent(this, SalaryChartActivity.class));
                break;
            case R.id.tv_zjjl:
                showZjjlDialog();
                break;
            case R.id.tv_gz:
                showCjgzDialog();
                break;
            default:

                break;
        }
    }

    /**
     * Builds a new records dialog on every opening, bound to the shared list. Load-more fetches
     * the next page. Pull-to-refresh clears the list and updates the view before refetching page
     * 1, so old rows disappear at once.
     */
    private void showZjjlDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_zjjl)
                .setWidthAndHeight(DisplayUtils.getScreenWidth(this) * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        SmartRefreshLayout refresh_layout = dialog.getView(R.id.refresh_layout);
        RecyclerView rc_home = dialog.getView(R.id.rc_home);
        rc_home.setLayoutManager(new LinearLayoutManager(this));
        rc_home.setAdapter(new CommonRecyclerAdapter<LotteryRecordBean.DataBean>(this, mLotteryRecords, R.layout.item_lottery_record) {
            @Override
            public void convert(ViewHolder holder, LotteryRecordBean.DataBean dataBean) {
                holder.setText(R.id.tv_time, dataBean.getCreateTime());
                holder.setText(R.id.tv_content, "“" + dataBean.getWinningText() + "”");
                // A non-zero type splits introduction at the full-width comma into amount and
                // expiry. With fewer than two parts, the row is shown as type 0 shows it.
                if (dataBean.getType()!=0) {
                    String[] parts = dataBean.getIntroduction().split("，");
                    if (parts.length>1) {
                        holder.getView(R.id.tv_exprise).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_money,parts[0]);
                        holder.setText(R.id.tv_exprise,parts[1]);
                    } else {
                        holder.getView(R.id.tv_exprise).setVisibility(View.GONE);
                        holder.setText(R.id.tv_money,dataBean.getIntroduction());
                    }
                }else {
                    holder.getView(R.id.tv_exprise).setVisibility(View.GONE);
                    holder.setText(R.id.tv_money,dataBean.getIntroduction());
                }

            }
        });

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                current++;
                questMyLotteryUserRecord(refresh_layout, rc_home);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                mLotteryRecords.clear();
                rc_home.getAdapter().notifyDataSetChanged();
                questMyLotteryUserRecord(refresh_layout, rc_home);
            }
        });
        // Each opening restarts from page 1 with an empty list, since mLotteryRecords may still
        // hold rows from an earlier opening.
        mProgressDilog.show();
        mLotteryRecords.clear();
        current = 1;
        questMyLotteryUserRecord(refresh_layout, rc_home);

        dialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showCjgzDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_cjgz)
                .setWidthAndHeight(DisplayUtils.getScreenWidth(this) * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fetches page current with 10 rows and appends it on code "1". The finish(refreshLayout,
     * mProgressDilog) call comes first in both callbacks. A non-"1" code adds nothing and leaves
     * current advanced.
     */
    private void questMyLotteryUserRecord(SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/lottery/myLotteryUserRecord")
                .addParam("current", current)
                .addParam("size", 10)
                .execute(new HttpCallBack<LotteryRecordBean>() {
                    @Override
                    public void onSuccess(LotteryRecordBean recordBean) {
                        finish(refreshLayout, mProgressDilog);
                        if (recordBean.getCode().equals("1")) {
                            mLotteryRecords.addAll(recordBean.getData());
                            recyclerView.getAdapter().notifyDataSetChanged();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending spin tick, so the spin does not keep running after the screen is
        // destroyed.
        mHandler.removeCallbacks(mRunable);

    }
}
