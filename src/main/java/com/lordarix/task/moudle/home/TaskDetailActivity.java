/*
 * Shows one task's details: the poster, the commissions, the counts and a numbered list of steps.
 * From here the user can favorite the task, accept it, call the poster or open the membership
 * screen. initData binds the step list to mBeans, shows a progress dialog and calls request. The
 * reply fills the views and sets colletType, modeType and phone, which the click handler reads
 * later. Each network call starts after mProgressDilog is shown, and each of its callbacks
 * dismisses it. Favorite changes are posted on EventBus, and a step-guide dialog opens unless the
 * user has switched it off.
 */
package com.lordarix.task.moudle.home;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.TaskInfoBean;
import com.lordarix.task.moudle.my.MemberShipActivity;
import com.lordarix.task.moudle.my.TaskManagerActivity;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.DisplayUtils;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.baselibrary.view.RoundImageView;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskDetailActivity extends BaseMoudleActivity {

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
    @BindView(R.id.iv_photo)
    RoundImageView ivPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_levlel)
    ImageView ivUserLevlel;
    @BindView(R.id.rc_task)
    RecyclerView rcTask;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_rwbh)
    TextView tvRwbh;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_yz)
    TextView tvYz;
    @BindView(R.id.tv_sy)
    TextView tvSy;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_ptyhyj)
    TextView tvPtyhyj;
    @BindView(R.id.tv_ptyhyjs)
    TextView tvPtyhyjs;
    @BindView(R.id.ll_smrz)
    LinearLayout llSmrz;

    /**
     * The adapter gets this list by reference. request appends to it and then notifies the
     * adapter, so the list starts empty.
     */
    private List<TaskInfoBean.DataBean.StepsBean> mBeans = new ArrayList<>();
    /**
     * Favorite state from the server. 0 means not favorited and any other value means favorited;
     * it decides whether the right title icon adds or removes the favorite.
     */
    private int colletType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("任务详情");

        // The saved flag defaults to false, meaning the user has not asked to hide the step guide.
        showStep = SharePreferenceUtil.getInstance().getBoolean("showStep", false);
        // Waits 300 ms, then reads the flag at that moment, not when the task was scheduled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!showStep) {
                    showStepDialog();
                }
            }
        }, 300);

        rcTask.setLayoutManager(new LinearLayoutManager(this));
        rcTask.setAdapter(new CommonRecyclerAdapter<TaskInfoBean.DataBean.StepsBean>(this, mBeans, R.layout.item_task_detail) {
            @Override
            public void convert(ViewHolder holder, TaskInfoBean.DataBean.StepsBean item) {
                // Step numbers are 1-based: the row at adapter position 0 shows "1" and "步骤1".
                holder.setText(R.id.tv_num, (holder.getAdapterPosition() + 1) + "");

                // Content that is the literal text "null" is replaced by a no-description
                // placeholder.
                holder.setText(R.id.tv_content, item.getContent().equals("null") ? "暂无说明" : item.getContent());
                // Type 1 labels the step as picture-and-text instructions. Every other type labels
                // it as screenshot collection.
                if (item.getType() == 1) {

                    holder.setText(R.id.tv_step1, "步骤" + (holder.getAdapterPosition() + 1) + " " + "(图文说明)");
                } else {
                    holder.setText(R.id.tv_step1, "步骤" + (holder.getAdapterPosition() + 1) + " " + "(收集截图)");
                }
                ImageLoader.loagImg(TaskDetailActivity.this, item.getImg(), holder.getView(R.id.iv_img));
                // Tapping a step's image opens a preview of that same image URL.
                holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(item.getImg());
                    }
                });
            }
        });
        // The success or error callback of request dismisses this dialog.
        mProgressDilog.show();
        request();

        // Any non-null "from" extra hides the accept button, whatever its value.
        if (getIntent().getStringExtra("from") != null) {
            tvSure.setVisibility(View.GONE);
        }


    }

    /**
     * Loads the task named by the "id" intent extra. Only reply code "1" updates the screen; other
     * codes just close the progress dialog and leave the views as laid out.
     */
    private void request() {
        HttpUtils.with(this).post().url("http://api.task.example/v1/task/findTaskById")
                .addParam("taskId", getIntent().getStringExtra("id"))
                .execute(new HttpCallBack<TaskInfoBean>() {

                    @Override
                    public void onSuccess(final TaskInfoBean result) {
                        mProgressDilog.dismiss();
                        if (result.getCode().equals("1")) {
                            tvTitle.setText(result.getData().getTitle());
                            tvRwbh.setText(result.getData().getTaskId() + "");
                            tvYz.setText(result.getData().getCompleteNumber() + "人已赚");
                            // Shows number minus remainingAmount. With number 50 and
                            // remainingAmount 20 the text reads "剩余30".
                            tvSy.setText("剩余" + (result.getData().getNumber() - result.getData().getRemainingAmount()));
                            tvDz.setText(result.getData().getReviewCycle() + "到账");
                            tvType.setText(result.getData().getTaskTypeName());
                            ImageLoader.loagImg(TaskDetailActivity.this, result.getData().getHead(), ivPhoto);
                            // Appends rather than replaces, so a second request would list the
                            // steps twice.
                            mBeans.addAll(result.getData().getSteps());
                            rcTask.getAdapter().notifyDataSetChanged();
                            // The icon and colletType come from the same favoritesType value, so
                            // the toggle matches what is shown.
                            ivCommonRight.setImageResource(result.getData().getFavoritesType() == 0 ? R.drawable.sc_unchoose : R.drawable.sc_choose);
                            colletType = result.getData().getFavoritesType();
                            modeType = result.getData().getModeType();
                            tvPtyhyj.setText("+" + AppUtils.format1(result.getData().getOrdinaryUserCommission()));  //普通用户佣金
                            tvPtyhyjs.setText("+" + AppUtils.format1(result.getData().getMemberUserCommission()));  //会员用户佣金

                            tvUserName.setText(result.getData().getNick());

                            // The real-name row is shown only when realNameType is 1.
                            llSmrz.setVisibility(result.getData().getRealNameType() == 1 ? View.VISIBLE : View.GONE);


                            // Compares the saved user id with the task owner's id as strings. The
                            // accept button is hidden when the viewer posted the task.
                            if (SharePreferenceUtil.getInstance().getString("userId").equals(result.getData().getUserId() + "")) {
                                tvSure.setVisibility(View.GONE);
                            }

                            // Kept for the call action. Left as the empty string until a reply
                            // sets it.
                            phone = result.getData().getPhone();
                            // Tapping the avatar previews the head image URL from this reply.
                            ivPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    previewImage(result.getData().getHead());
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

    private boolean showStep;
    private int modeType;

    /**
     * Posts an accept request for the task in the "id" extra. Codes "1" and "-2" both offer to
     * open the task manager with "from" set to "taskDetail"; any other code shows the server
     * message as a toast.
     */
    private void recieveTheTask() {
        HttpUtils.with(this).post().url("http://api.task.example/v1/task/recieveTheTask")
                .addParam("taskId", getIntent().getStringExtra("id"))
                .execute(new HttpCallBack<CommonBean>() {

                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
                            showTipsDialog("任务领取成功，是否去做任务？", new OnDialogSureListener() {
                                @Override
                                public void onSure() {
                                    Intent intent = new Intent(TaskDetailActivity.this, TaskManagerActivity.class);
                                    intent.putExtra("from", "taskDetail");
                                    startActivity(intent);
                                    // This screen is finished only after a fresh accept. For "-2"
                                    // it stays under the task manager on the back stack.
                                    finish();
                                }
                            });
                        } else if (bean.getCode().equals("-2")) {
                            showTipsDialog("您已经领取过该任务，是否去做任务？", new OnDialogSureListener() {
                                @Override
                                public void onSure() {
                                    Intent intent = new Intent(TaskDetailActivity.this, TaskManagerActivity.class);
                                    intent.putExtra("from", "taskDetail");
                                    startActivity(intent);
                                }
                            });

                        } else {
                            ToastUtil.showCenterMsg(bean.getMessage());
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
     * Builds the step-guide dialog at 90 percent of the screen width (972 px on a 1080 px screen)
     * with content height. Tapping outside does not close it.
     */
    private void showStepDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_step)
                .setOutsideCancel(false)
                .setWidthAndHeight(DisplayUtils.getScreenWidth(this) * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT).create();
        final ImageView ivChoose = dialog.getView(R.id.iv_choose);
        dialog.setOnClickListener(R.id.ll_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles and saves the flag at once, so the choice holds even if the dialog is
                // then closed with the X. A saved true stops initData from showing the dialog next
                // time.
                showStep = !showStep;
                ivChoose.setImageResource(showStep ? R.drawable.img_choose : R.drawable.img_unchoose);
                SharePreferenceUtil.getInstance().saveBoolean("showStep", showStep).commit();
            }
        });

        dialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_jd, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before opening the rules page in a WebViewActivity.
                dialog.dismiss();
                Intent intent = new Intent(TaskDetailActivity.this, WebViewActivity.class);
                intent.putExtra("title", "接单规则");
                intent.putExtra("url", "");
                startActivity(intent);
            }
        });

        dialog.show();

    }

    /**
     * Reads state set by request. Before a reply arrives, or after one fails, colletType and
     * modeType are 0 and phone is empty.
     */
    @OnClick({R.id.iv_common_left, R.id.iv_common_right, R.id.tv_sure, R.id.ll_lq, R.id.ll_lxsj})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;

            case R.id.iv_common_right:
                mProgressDilog.show();
                // colletType 0 adds a favorite; any other value removes it.
                if (colletType == 0) {
                    collects();
                } else {
                    delCollect();
                }

                break;


            case R.id.tv_sure:
                // modeType 1 asks for confirmation first, and the progress dialog appears only
                // after the user confirms. Any other mode starts the request at once.
                if (modeType == 1) {
                    showTipsDialog("该项目为招标项目，需要经过雇主同意后方可开始任务，是否领取任务？", new OnDialogSureListener() {
                        @Override
                        public void onSure() {
                            mProgressDilog.show();
                            recieveTheTask();
                        }
                    });
                } else {
                    mProgressDilog.show();
                    recieveTheTask();
                }

                break;

            case R.id.ll_lq:
                startActivity(new Intent(this, MemberShipActivity.class));
                break;

            case R.id.ll_lxsj:
                // TextUtils.isEmpty treats null and "" alike, so both show the empty-number toast
                // instead of dialing.
                if (!TextUtils.isEmpty(phone)) {
                    callPhone(phone);
                } else {
                    ToastUtil.showCenterMsg("手机号码为空");
                }
                break;

        }
    }

    /**
     * Removes the favorite. On code "1" it resets the icon and colletType to 0 and posts a
     * "collect" MessageEvent to EventBus subscribers. Other codes leave the state unchanged.
     */
    private void delCollect() {
        HttpUtils.with(this).post().url("http://api.task.example/v1/user/delFavorites")
                .addParam("taskId", getIntent().getStringExtra("id"))
                .execute(new HttpCallBack<CommonBean>() {

                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
                            ivCommonRight.setImageResource(R.drawable.sc_unchoose);
                            colletType = 0;
                            ToastUtil.showCenterMsg("取消收藏成功");
                            EventBus.getDefault().post(new MessageEvent("collect"));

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
     * Adds the favorite. On code "1" it sets colletType to 1 with the chosen icon and posts the
     * same "collect" event.
     */
    private void collects() {
        HttpUtils.with(this).post().url("http://api.task.example/v1/user/favorites")
                .addParam("taskId", getIntent().getStringExtra("id"))
                .execute(new HttpCallBack<CommonBean>() {

                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
                            ivCommonRight.setImageResource(R.drawable.sc_choose);
                            colletType = 1;
                            ToastUtil.showCenterMsg("收藏任务成功");
                            EventBus.getDefault().post(new MessageEvent("collect"));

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
     * Stays empty until request sets it from the reply. The ll_lxsj click checks it before
     * dialing.
     */
    private String phone = "";

}
