/*
 * Shows one task the user has taken and lets them submit screenshot proof for its steps, cancel
 * it, open or copy its link, call the publisher, or reach a rules page or report screen from a
 * menu. initData binds a list adapter to mBeans, then request loads the task by the "id" intent
 * extra, fills the header views and appends the steps. Tapping a step's upload image stores that
 * row in pos, and onActivityResult writes the picked image's compressed path into that step.
 * Submit uploads every local screenshot, commintWithImage maps the returned URLs back onto steps
 * as the step string, and doTheTask posts it; a successful submit or cancel sets RESULT_OK and
 * finishes.
 */
package com.lordarix.task.moudle.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.TaskInfoBean;
import com.lordarix.task.moudle.my.ReportAndProtectRightsActivity;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.support.OnUploadFileSuccessListener;
import com.lordarix.task.support.popupwindow.CommonPopupWindow;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CommonPopupWindow.ViewInterface so the popup built in showPop hands its inflated
 * layout to getChildView, where the menu entries get their listeners.
 */
public class TaskCommitDetailActivity extends BaseMoudleActivity implements CommonPopupWindow.ViewInterface {
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rc_task)
    RecyclerView rcTask;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_rwbh)
    TextView tvRwbh;
    @BindView(R.id.iv_user_levlel)
    ImageView ivUserLevlel;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_yz)
    TextView tvYz;
    @BindView(R.id.tv_sy)
    TextView tvSy;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_photo)
    RoundImageView ivPhoto;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_submit)
    EditText etSubmit;
    @BindView(R.id.ll_smrz)
    LinearLayout llSmrz;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;
    @BindView(R.id.tv_ptyhyj)
    TextView tvPtyhyj;
    @BindView(R.id.tv_ptyhyjs)
    TextView tvPtyhyjs;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Task link from the loaded task; it stays empty until request succeeds, so copy puts an empty
     * string on the clipboard and open shows a toast instead.
     */
    private String link = "";
    private String userTaskId = "";
    /**
     * Publisher phone from the loaded task; empty means the contact row shows a toast instead of
     * calling.
     */
    private String phone = "";
    private CommonPopupWindow popupWindow;
    /**
     * Backs the step list; the index of each entry equals its adapter position, which pos and
     * commintWithImage both rely on.
     */
    private List<TaskInfoBean.DataBean.StepsBean> mBeans = new ArrayList<>();
    /**
     * Comma-joined per-step image values built by commintWithImage and sent by doTheTask; it stays
     * empty when there are no steps.
     */
    private String step = "";
    /**
     * Favorite state: set from the task response, then 1 after collects succeeds and 0 after
     * delCollect succeeds.
     */
    private int colletType;
    /**
     * Row of the last tapped upload slot; set before the picker starts because the result only
     * arrives later in onActivityResult.
     */
    private int pos;
    /**
     * True means the step guide dialog should not appear; it mirrors the stored "showStep"
     * preference.
     */
    private boolean showStep;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_detail;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("任务详情");
        ivCommonRight.setImageResource(R.drawable.more);
        // Defaults to false, so the guide shows until the user ticks its checkbox.
        showStep = SharePreferenceUtil.getInstance().getBoolean("showStep", false);
        // The flag is read inside the Runnable, so it is checked 300 ms later rather than at
        // posting time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!showStep) {
                    showStepDialog();
                }
            }
        },300);
        rcTask.setLayoutManager(new LinearLayoutManager(this));
        rcTask.setAdapter(new CommonRecyclerAdapter<TaskInfoBean.DataBean.StepsBean>(this, mBeans, R.layout.item_commit_detail) {
            @Override
            public void convert(ViewHolder holder, TaskInfoBean.DataBean.StepsBean item) {
                // Step numbers are 1-based: position 0 shows as 1.
                holder.setText(R.id.tv_num, "" + (holder.getAdapterPosition() + 1));
                // A literal "null" text from the server is replaced by a placeholder message.
                holder.setText(R.id.tv_content, item.getContent().equals("null") ? "暂无说明" : item.getContent());
                // Type 1 is labelled as an illustrated explanation; every other type is labelled
                // as a screenshot to collect.
                if (item.getType() == 1) {
                    holder.setText(R.id.tv_step1, "步骤" + (holder.getAdapterPosition() + 1) + " (图文说明)");
                } else {
                    holder.setText(R.id.tv_step1, "步骤" + (holder.getAdapterPosition() + 1) + " (收集截图)");
                }
                ImageLoader.loagImg(TaskCommitDetailActivity.this, item.getImg(), holder.getView(R.id.iv_img));
                // The user's own image is only loaded once a path has been set for that step.
                if (!TextUtils.isEmpty(item.getUserImg())) {
                    ImageLoader.loagImg(TaskCommitDetailActivity.this, item.getUserImg(), holder.getView(R.id.iv_img2));
                }
                holder.getView(R.id.iv_img2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, so it matches the row even
                        // after rebinding.
                        pos = holder.getAdapterPosition();
                        chooseImageForCompress(1);
                    }
                });
                holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        previewImage(item.getImg());
                    }
                });
            }
        });
        // Each request callback below dismisses this progress dialog on success or error.
        mProgressDilog.show();
        request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the steps unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and its compressed path is what gets
                // stored and later uploaded.
                if (mSelectList.size() > 0) {
                    String compressPath = mSelectList.get(0).getCompressPath();
                    mBeans.get(pos).setUserImg(compressPath);
                    // Redraws the whole list so the tapped row shows the new image.
                    rcTask.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Loads the task by the "id" extra; called once from initData, so appending the steps does not
     * duplicate them.
     */
    private void request() {
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/task/findTaskById")
                .addParam("taskId", getIntent().getStringExtra("id"))
                .execute(new HttpCallBack<TaskInfoBean>() {
                    @Override
                    public void onSuccess(TaskInfoBean result) {
                        mProgressDilog.dismiss();
                        // Only code "1" fills the views; any other code just closes the progress
                        // dialog and leaves the screen empty.
                        if (result.getCode().equals("1")) {
                            tvTitle.setText(result.getData().getTitle());
                            tvRwbh.setText("" + result.getData().getTaskId());
                            tvYz.setText(result.getData().getCompleteNumber() + "人已赚");
                            // Remaining slots are number minus remainingAmount, e.g. number 50 and
                            // remainingAmount 12 show "剩余38".
                            tvSy.setText("剩余" + (result.getData().getNumber() - result.getData().getRemainingAmount()));
                            tvDz.setText(result.getData().getReviewCycle() + "到账");
                            tvType.setText(result.getData().getTaskTypeName());
                            ImageLoader.loagImg(TaskCommitDetailActivity.this, result.getData().getHead(), ivPhoto);
                            // Steps are appended to the list the adapter already holds, then the
                            // adapter is told to redraw.
                            mBeans.addAll(result.getData().getSteps());
                            rcTask.getAdapter().notifyDataSetChanged();
                            colletType = result.getData().getFavoritesType();
                            tvEndTime.setText(result.getData().getEndTime());
                            link = result.getData().getLink();
                            tvPtyhyj.setText("+" + AppUtils.format1(result.getData().getOrdinaryUserCommission()));
                            tvPtyhyjs.setText("+" + AppUtils.format1(result.getData().getMemberUserCommission()));
                            tvUserName.setText(result.getData().getNick());
                            llSmrz.setVisibility(result.getData().getRealNameType() == 1 ? View.VISIBLE : View.GONE);
                            // When the stored user id equals the task's poster id, the submit
                            // button is hidden so posters cannot submit their own task.
                            if (SharePreferenceUtil.getInstance().getString("userId").equals("" + result.getData().getUserId())) {
                                tvSure.setVisibility(View.GONE);
                            }
                            phone = result.getData().getPhone();
                            // Set only after loading so the preview uses the loaded avatar URL.
                            ivPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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

    /**
     * Posts the "userTaskId" extra, the step string and the trimmed text field; the caller shows
     * the progress dialog first.
     */
    private void doTheTask() {
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/task/doTheTask")
                .addParam("userTaskId", getIntent().getStringExtra("userTaskId"))
                .addParam("step", step)
                .addParam("digital", etSubmit.getText().toString().trim())
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
                            // RESULT_OK tells the launching screen the task state changed.
                            setResult(RESULT_OK);
                            ToastUtil.showCenterMsg("提交任务成功");
                            finish();
                        } else {
                            // On refusal the screen stays open with the steps' local paths intact,
                            // so the user can submit again.
                            ToastUtil.showMsg(bean.getMessage());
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
     * Cancels the given taken task; the caller shows the progress dialog and both callbacks close
     * it.
     */
    private void cancelTheTask(String userTaskId) {
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/user/cancelTheTask")
                .addParam("userTaskId", userTaskId)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
                            // Same result contract as a submit: the caller gets RESULT_OK and this
                            // screen closes.
                            setResult(RESULT_OK);
                            ToastUtil.showCenterMsg("取消任务成功");
                            finish();
                        } else {
                            ToastUtil.showMsg(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    private void showStepDialog() {
        // Dialog width is 90% of the screen, e.g. a 1080 px screen gives 972 px; touches outside
        // do not close it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_step)
                .setOutsideCancel(false)
                .setWidthAndHeight(DisplayUtils.getScreenWidth(this) * 90 / 100, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        ImageView ivChoose = dialog.getView(R.id.iv_choose);
        dialog.setOnClickListener(R.id.ll_choose, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the "don't show again" flag, updates the checkbox icon and saves
                // it immediately with commit.
                showStep = !showStep;
                ivChoose.setImageResource(showStep ? R.drawable.img_choose : R.drawable.img_unchoose);
                SharePreferenceUtil.getInstance().saveBoolean("showStep", showStep).commit();
            }
        });
        // The close icon and the confirm button both only dismiss; the saved preference is already
        // up to date.
        dialog.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.iv_common_left, R.id.tv_copy, R.id.tv_open, R.id.iv_common_right, R.id.tv_sure, R.id.tv_cancel, R.id.ll_lxsj})
    public void click(View view) {
        // One handler for every bound view; each case returns or breaks after its own action.
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.iv_common_right:
                showPop();
                break;
            case R.id.tv_copy:
                copyText(link);
                break;
            case R.id.tv_open:
                // Without a link there is nothing to open, so a toast is shown instead of starting
                // the web view.
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showMsg("暂无链接");
                    return;
                }
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "任务链接");
                intent.putExtra("url", link);
                startActivity(intent);
                break;
            case R.id.tv_sure:
                // Screenshots are gathered in step order; commintWithImage matches the uploaded
                // URLs back to steps by this same order.
                List<File> files = new ArrayList<>();
                for (int i = 0; i < mBeans.size(); i++) {
                    if (!TextUtils.isEmpty(mBeans.get(i).getUserImg())) {
                        files.add(new File(mBeans.get(i).getUserImg()));
                    }
                }
                // At least one screenshot is required, but steps without one are allowed.
                if (files.size() == 0) {
                    ToastUtil.showMsg("请提交截图!");
                    return;
                }
                // The progress dialog opened here is closed by doTheTask's callbacks after the
                // upload and submit.
                mProgressDilog.show();
                upLoadFile(files, "dotask", new OnUploadFileSuccessListener() {
                    @Override
                    public void onSuccess(List<String> list) {
                        commintWithImage(list);
                    }
                });
                break;
            case R.id.tv_cancel:
                // The userTaskId field is not used here; the intent extra is passed instead.
                mProgressDilog.show();
                cancelTheTask(getIntent().getStringExtra("userTaskId"));
                break;
            case R.id.ll_lxsj:
                // Calls only when the loaded task supplied a phone number.
                if (!TextUtils.isEmpty(phone)) {
                    callPhone(phone);
                } else {
                    ToastUtil.showCenterMsg("手机号码为空");
                }
                break;
        }
    }

    private void showPop() {
        // Returns early while the menu is already open, so taps never stack a second popup.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_commit_detail)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(this)
                .create();
        // Drops the menu below the right title icon, shifted 30 units to the left.
        popupWindow.showAsDropDown2(popupWindow, ivCommonRight, -30, 0);
    }

    @Override
    public void getChildView(View view, int layoutId) {
        if (layoutId == R.layout.popup_commit_detail) {
            LinearLayout ll_twsm = view.findViewById(R.id.ll_twsm);
            LinearLayout ll_sjjt = view.findViewById(R.id.ll_sjjt);
            ll_twsm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(TaskCommitDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "接单规则");
                    // The rules entry opens the same task link as the open button.
                    intent.putExtra("url", link);
                    startActivity(intent);
                }
            });
            ll_sjjt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(TaskCommitDetailActivity.this, ReportAndProtectRightsActivity.class);
                    // The report screen receives the same task id this screen was opened with.
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Puts each local screenshot path's uploaded URL in its step's place, then joins one entry per
     * step into `step`, so the server gets a value for every step position. The steps keep their
     * local paths, so a submit tried again after a refusal or failure uploads the same files.
     * Uploaded URLs are matched by order: the r-th step that has a screenshot gets list[r]. This
     * only lines up because the submit handler builds the upload list in the same step order. For
     * example, with three steps where only steps 1 and 3 have images and list = [u1, u2], `step`
     * becomes "u1,null,u2".
     */
    private void commintWithImage(List<String> list) {
        int r = 0;
        String[] images = new String[mBeans.size()];
        for (int j = 0; j < mBeans.size(); j++) {
            images[j] = mBeans.get(j).getUserImg();
            if (!TextUtils.isEmpty(images[j])) {
                // If fewer URLs come back than screenshots, the remaining steps keep their local
                // paths.
                if (r < list.size()) {
                    images[j] = list.get(r);
                    r++;
                }
            } else {
                images[j] = "null";
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mBeans.size(); i++) {
            builder.append(images[i] + ",");
        }
        // With no steps the builder is empty and step keeps its previous value; otherwise the
        // trailing comma is dropped.
        if (builder.length() > 1) {
            step = builder.substring(0, builder.toString().length() - 1);
        }
        doTheTask();
    }

    private void copyText(String text) {
        // Puts the text on the system clipboard and always reports success, even when the text is
        // empty.
        ClipboardManager systemService = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        systemService.setPrimaryClip(clipData);
        ToastUtil.showMsg("已成功复制到剪贴板");
    }

    /**
     * Removes the task from favorites; on success it resets the icon and colletType to 0 and posts
     * a "collect" event so EventBus subscribers can refresh.
     */
    private void delCollect() {
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/user/delFavorites")
                .addParam("taskId", getIntent().getStringExtra("id"))
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
                            ivCommonRight.setImageResource(R.drawable.sc_unchoose);
                            colletType = 0;
                            ToastUtil.showCenterMsg("取消收藏成功");
                            // Other screens subscribed to MessageEvent learn the favorite list
                            // changed.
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
     * Adds the task to favorites; on success it sets the icon, colletType to 1 and posts the same
     * "collect" event.
     */
    private void collects() {
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/user/favorites")
                .addParam("taskId", getIntent().getStringExtra("id"))
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        // A non-"1" code only closes the progress dialog, with no message and no
                        // state change.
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
}
