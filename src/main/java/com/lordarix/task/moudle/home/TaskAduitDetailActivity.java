/*
 * Shows one submitted task for the reviewer and lets them approve or reject it. initData sets up
 * the step list and, depending on whether the launching Intent carries a "from" extra, sends one
 * of two POST requests keyed by the "userTaskId" extra. The success callback fills the header
 * views, appends the steps to mBeans and stores link and phone, which the click handlers read
 * later. Approve and reject both go through taskReview, which returns RESULT_OK to the caller and
 * closes the screen. A shared progress dialog is shown before every request and dismissed in each
 * callback, on success and on error alike.
 */
package com.lordarix.task.moudle.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CommonPopupWindow.ViewInterface so that the popup built in showPop calls back into
 * getChildView to wire up its items.
 */
public class TaskAduitDetailActivity extends BaseMoudleActivity implements CommonPopupWindow.ViewInterface {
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
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_rwbh)
    TextView tvRwbh;
    @BindView(R.id.tv_yz)
    TextView tvYz;
    @BindView(R.id.tv_sy)
    TextView tvSy;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_photo)
    RoundImageView ivPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_levlel)
    ImageView ivUserLevlel;
    @BindView(R.id.rc_task)
    RecyclerView rcTask;
    @BindView(R.id.tv_ptyhyj)
    TextView tvPtyhyj;
    @BindView(R.id.tv_ptyhyjs)
    TextView tvPtyhyjs;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    /**
     * Holds the task link from the detail response; it stays empty until that response arrives, so
     * tapping open before then shows the no-link toast.
     */
    private String link = "";
    private String userTaskId = "";
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.ll_smrz)
    LinearLayout llSmrz;
    @BindView(R.id.et_submit)
    EditText etSubmit;
    /**
     * Merchant phone from the detail response; the contact click checks it for emptiness before
     * calling.
     */
    private String phone = "";
    /**
     * Filled only by the reject dialog just before taskReview("1"); an approve sends whatever
     * value is held, which is empty unless a reject was entered first.
     */
    private String reason = "";
    private int colletType;
    /**
     * The same list instance is handed to the adapter, so the response callbacks and
     * onActivityResult change it in place and then call notifyDataSetChanged instead of building a
     * new adapter.
     */
    private List<TaskInfoBean.DataBean.StepsBean> mBeans = new ArrayList<>();
    private String step = "";
    /**
     * Kept so showPop can refuse to open a second popup and so the popup items can dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Index into mBeans of the step whose user image onActivityResult replaces.
     */
    private int pos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit_detail;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("任务详情");
        ivCommonRight.setImageResource(R.drawable.more);
        rcTask.setLayoutManager(new LinearLayoutManager(this));
        // Binds each step row: a number and type label, the instruction text, the step image and
        // the user's screenshot, each tappable for a full preview.
        rcTask.setAdapter(new CommonRecyclerAdapter<TaskInfoBean.DataBean.StepsBean>(this, mBeans, R.layout.item_commit_detail) {

            @Override
            public void convert(ViewHolder holder, TaskInfoBean.DataBean.StepsBean item) {
                // Adapter positions start at 0, so the first row shows 1.
                holder.setText(R.id.tv_num, (holder.getAdapterPosition() + 1) + "");
                // The server can send the literal text "null" as content; that case shows the
                // placeholder text instead.
                holder.setText(R.id.tv_content, item.getContent().equals("null") ? "暂无说明" : item.getContent());
                // Type 1 gets the picture-and-text label; any other type value gets the screenshot
                // label.
                if (item.getType() == 1) {
                    holder.setText(R.id.tv_step1, "步骤" + (holder.getAdapterPosition() + 1) + " " + "(图文说明)");
                } else {
                    holder.setText(R.id.tv_step1, "步骤" + (holder.getAdapterPosition() + 1) + " " + "(收集截图)");
                }
                ImageLoader.loagImg(TaskAduitDetailActivity.this, item.getImg(), holder.getView(R.id.iv_img));
                // The user image is loaded only when a path is present; the tap listener below is
                // attached either way.
                if (!TextUtils.isEmpty(item.getUserImg())) {
                    ImageLoader.loagImg(TaskAduitDetailActivity.this, item.getUserImg(), holder.getView(R.id.iv_img2));
                }
                holder.getView(R.id.iv_img2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(item.getUserImg());
                    }
                });
                holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewImage(item.getImg());
                    }
                });

            }
        });
        // The progress dialog is dismissed in whichever request callback runs, on success or
        // error.
        mProgressDilog.show();
        // When a "from" extra is present the bottom bar is hidden, so the approve and reject
        // buttons are not reachable, and the other detail endpoint is used.
        if (getIntent().getStringExtra("from") != null) {
            llBottom.setVisibility(View.GONE);
            requestForReview();
        } else {
            request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picture selector request is handled; other request
        // codes fall through to the base class only.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection changes nothing; otherwise only the first item's compressed path
            // is used.
            if (selectList.size() > 0) {
                final String path = selectList.get(0).getCompressPath();
                // Replaces the screenshot of step pos and redraws the whole list so the new image
                // is shown.
                mBeans.get(pos).setUserImg(path);
                rcTask.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads the detail from the endpoint used after a task has been submitted; it differs from
     * request only in taking the type name straight from the response and showing the commissions
     * unformatted.
     */
    private void requestForReview() {
        HttpUtils.with(this)
                .post()
                .url("http://task.example/v1/task/afterSubmittingICheckTheTasksIDid")
                .addParam("userTaskId", getIntent().getStringExtra("userTaskId"))//ID
                .execute(new HttpCallBack<TaskInfoBean>() {
                    @Override
                    public void onSuccess(TaskInfoBean result) {
                        mProgressDilog.dismiss();
                        // Only code "1" fills the screen; any other code leaves the views as laid
                        // out, with no message.
                        if (result.getCode().equals("1")) {
                            tvTitle.setText(result.getData().getTitle());
                            tvRwbh.setText(result.getData().getTaskId() + "");
                            tvYz.setText(result.getData().getCompleteNumber() + "人已赚");
                            // Shows number minus remainingAmount, so with number 100 and
                            // remainingAmount 30 the text ends in 70.
                            tvSy.setText("剩余" + (result.getData().getNumber() - result.getData().getRemainingAmount()));
                            tvDz.setText(result.getData().getReviewCycle() + "到账");
                            tvType.setText(result.getData().getTaskTypeName());
                            ImageLoader.loagImg(TaskAduitDetailActivity.this, result.getData().getHead(), ivPhoto);
                            // Steps are appended, not replacing earlier entries; initData runs
                            // only one of the two requests, so the list is filled once.
                            mBeans.addAll(result.getData().getSteps());
                            rcTask.getAdapter().notifyDataSetChanged();
                            colletType = result.getData().getFavoritesType();
                            tvEndTime.setText(result.getData().getEndTime());
                            link = result.getData().getLink();
                            tvPtyhyj.setText("+" + result.getData().getOrdinaryUserCommission());
                            tvPtyhyjs.setText("+" + result.getData().getMemberUserCommission());
                            tvUserName.setText(result.getData().getNick());
                            // The ll_smrz section is shown only when realNameType is 1.
                            llSmrz.setVisibility(result.getData().getRealNameType() == 1 ? View.VISIBLE : View.GONE);
                            etSubmit.setText(result.getData().getDigital());
                            phone = result.getData().getPhone();
                            // The avatar gets its preview listener only after a successful
                            // response, so taps before then do nothing.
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

    /**
     * Loads the review detail; the type name comes from AppUtils.getNameForType and both
     * commissions pass through AppUtils.format1 before the plus sign is added.
     */
    private void request() {
        HttpUtils.with(this)
                .post()
                .url("http://task.example/v1/user/taskReviewDetails")
                .addParam("userTaskId", getIntent().getStringExtra("userTaskId"))//ID
                .execute(new HttpCallBack<TaskInfoBean>() {
                    @Override
                    public void onSuccess(TaskInfoBean result) {
                        mProgressDilog.dismiss();
                        if (result.getCode().equals("1")) {
                            tvTitle.setText(result.getData().getTitle());
                            tvRwbh.setText(result.getData().getTaskId() + "");
                            tvYz.setText(result.getData().getCompleteNumber() + "人已赚");
                            tvSy.setText("剩余" + (result.getData().getNumber() - result.getData().getRemainingAmount()));
                            tvDz.setText(result.getData().getReviewCycle() + "到账");
                            tvType.setText(AppUtils.getNameForType(result.getData().getType()));
                            ImageLoader.loagImg(TaskAduitDetailActivity.this, result.getData().getHead(), ivPhoto);
                            mBeans.addAll(result.getData().getSteps());
                            rcTask.getAdapter().notifyDataSetChanged();
                            colletType = result.getData().getFavoritesType();
                            tvEndTime.setText(result.getData().getEndTime());
                            link = result.getData().getLink();
                            tvPtyhyj.setText("+" + AppUtils.format1(result.getData().getOrdinaryUserCommission()));
                            tvPtyhyjs.setText("+" + AppUtils.format1(result.getData().getMemberUserCommission()));
                            tvUserName.setText(result.getData().getNick());
                            llSmrz.setVisibility(result.getData().getRealNameType() == 1 ? View.VISIBLE : View.GONE);
                            etSubmit.setText(result.getData().getDigital());
                            phone = result.getData().getPhone();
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


    /**
     * Sends the review decision: type "2" for the approve button and "1" from the reject dialog,
     * together with the current reason and the userTaskId extra.
     */
    private void taskReview(String type) {
        HttpUtils.with(this)
                .post()
                .url("http://task.example/v1/user/taskReview")
                .addParam("userTaskId", getIntent().getStringExtra("userTaskId"))//ID
                .addParam("reason", reason)
                .addParam("type", type)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        if (bean.getCode().equals("1")) {
                            // RESULT_OK lets the launching screen know a review went through
                            // before this one finishes.
                            setResult(RESULT_OK);
                            ToastUtil.showCenterMsg("审核任务成功");
                            finish();
                        } else {
                            // On a non-"1" code the server message is shown and the screen stays
                            // open so the reviewer can try again.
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

    private boolean showStep;

    /**
     * Builds a dialog at 90% of the screen width that outside taps cannot close; the check row
     * flips showStep, starting from false, and saves each new value under "showStep" at once.
     */
    private void showStepDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_step)
                .setOutsideCancel(false)
                .setWidthAndHeight((DisplayUtils.getScreenWidth(this) * 90 / 100), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        ImageView ivChoose = dialog.getView(R.id.iv_choose);
        dialog.setOnClickListener(R.id.ll_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        dialog.show();
    }

    /**
     * ButterKnife routes taps on all listed views here; the ids are told apart in the switch.
     */
    @OnClick({R.id.iv_common_left, R.id.iv_common_right, R.id.ll_lxsj, R.id.tv_cancel, R.id.tv_sure, R.id.tv_copy, R.id.tv_open})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.iv_common_right:
                showPop();
                break;
            case R.id.ll_lxsj://联系商家
                // callPhone is inherited from the base activity; with no phone loaded a toast is
                // shown instead.
                if (!TextUtils.isEmpty(phone)) {
                    callPhone(phone);
                } else {
                    ToastUtil.showCenterMsg("手机号码为空");
                }
                break;
            case R.id.tv_cancel://拒绝审核
                showReasonDialog();
                break;
            case R.id.tv_sure://通过审核
                // Approving needs no confirmation: the progress dialog is shown and the request
                // sent right away.
                mProgressDilog.show();
                taskReview("2");
                break;
            case R.id.tv_copy:
                copyText(link);
                break;
            case R.id.tv_open://打开链接
                if (TextUtils.isEmpty(link)) {
                    ToastUtil.showMsg("暂无链接");
                } else {
                    // The link opens inside the app's WebViewActivity, passing the title and url
                    // as extras.
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("title", "任务链接");
                    intent.putExtra("url", link);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Copies text as plain-text clip data with a fixed label, replacing the current clipboard
     * contents, and always confirms with a toast.
     */
    private void copyText(String text) {
        ClipboardManager systemService = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        systemService.setPrimaryClip(clipData);
        ToastUtil.showMsg("已成功复制到剪贴板");
    }

    /**
     * Asks for a rejection reason in a dialog at 70% of the screen width; blank or whitespace-only
     * input shows a toast and keeps the dialog open.
     */
    public void showReasonDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_reason)
                .setWidthAndHeight((DisplayUtils.getScreenWidth(this) * 70 / 100), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        EditText et = dialog.getView(R.id.tv_dialog_content);
        dialog.setOnClickListener(R.id.tv_dialog_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入拒绝原因");
                    return;
                }
                dialog.dismiss();
                mProgressDilog.show();
                // The trimmed text is stored in the field because taskReview reads reason from
                // there, not from a parameter.
                reason = et.getText().toString().trim();
                taskReview("1");
            }
        });
        dialog.show();
    }

    private void showPop() {
        // A popup that is already showing is left as is, so repeated taps do not stack popups.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_commit_detail)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1.0f)
                .setViewOnclickListener(this)
                .create();
        // Anchors the popup under the right title icon, shifted 30 pixels to the left.
        popupWindow.showAsDropDown2(popupWindow, ivCommonRight, -30, 0);
    }

    /**
     * Called by CommonPopupWindow with the inflated popup view; only the popup_commit_detail
     * layout is wired here.
     */
    @Override
    public void getChildView(View view, int layoutId) {
        if (layoutId == R.layout.popup_commit_detail) {
            LinearLayout twsmLayout = view.findViewById(R.id.ll_twsm);
            LinearLayout sjjtLayout = view.findViewById(R.id.ll_sjjt);
            twsmLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each item dismisses the popup before starting the next screen so it is not
                    // left open on return.
                    popupWindow.dismiss();
                    // This item opens the same link as the open button, under a different title.
                    Intent intent = new Intent(TaskAduitDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "接单规则");
                    intent.putExtra("url", link);
                    startActivity(intent);
                }
            });
            sjjtLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(TaskAduitDetailActivity.this, ReportAndProtectRightsActivity.class);
                    // Passes the "id" extra through to the report screen; it is a different extra
                    // from the "userTaskId" used by the requests.
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(intent);
                }
            });
        }
    }
}
