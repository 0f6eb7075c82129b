/*
 * Collects the unit price, quantity, end time, submit limit, review cycle, hosting switch and rule
 * agreement for publishing a task, then posts them with the step list passed in through the
 * intent. initData builds the day options and attaches watchers that keep the total equal to
 * quantity times unit price. click handles every bound view. On submit, any step images are
 * uploaded first, commintWithImage replaces their local paths with the returned IDs and encodes
 * all steps into step, and commit sends the request and opens the payment screen on success.
 * mSteps and isUploadImg keep the upload result across repeated submits.
 */
package com.lordarix.task.moudle.release;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.StepBean;
import com.lordarix.task.bean.TimeBean;
import com.lordarix.task.moudle.my.AliPayActivity;
import com.lordarix.task.support.MyTextWatcherListener;
import com.lordarix.task.support.OnOptionSelListener;
import com.lordarix.task.support.OnUploadFileSuccessListener;
import com.lordarix.task.utils.CalcUtils;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the form state between taps; the views are injected by the binding class before initData
 * reads them.
 */
public class ReleaseCommitActivity extends BaseMoudleActivity {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_commit_time)
    TextView tvCommitTime;
    @BindView(R.id.ll_commit_time)
    LinearLayout llCommitTime;
    @BindView(R.id.tv_aduit_time)
    TextView tvAduitTime;
    @BindView(R.id.ll_aduit_time)
    LinearLayout llAduitTime;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.iv_tg)
    ImageView ivTg;

    /**
     * Starts false, so the submit checks reject the form until the rules row has been tapped an
     * odd number of times.
     */
    private boolean isChoose; //是否同意发布规则

    /**
     * Seven first-level options with day "1" to "7", each with its own child list; both day
     * pickers read only the first-level day.
     */
    private List<TimeBean> mStarts = new ArrayList<>();
    /**
     * Parallel to mStarts: entry i holds fresh copies of the child options of mStarts entry i.
     */
    private List<List<TimeBean.CListBean>> mEnds = new ArrayList<>();
    /**
     * Replaced in initData by the "data" extra; commintWithImage rewrites its image paths in
     * place, and the uploaded branch of submit relies on that.
     */
    private List<StepBean> mSteps = new ArrayList<>();
    /**
     * Encoded steps as "type+1_content_image" joined by commas, e.g. "1_open
     * app_null,2_screenshot_id1"; stays "" when there are no steps.
     */
    private String step = "";
    /**
     * Only the upload success callback sets it, so once one upload succeeds, later submits in this
     * activity reuse the IDs already stored in mSteps.
     */
    private boolean isUploadImg;//图片是否已上传成功
    /**
     * Sent unchanged as the hostingType parameter and flipped by the iv_tg toggle.
     */
    private String hostingType = "0";//自动托管开关    0:关，  1：开

    @Override
    public void initData() {
        super.initData();
        tvCommonTitle.setText("发布任务");
        mSteps = (List<StepBean>) getIntent().getSerializableExtra("data");
        //提交限时、审核周期的选项数据
        for (int i = 1; i < 8; i++) {
            TimeBean timeBean = new TimeBean();
            timeBean.setDay("" + i);
            List<TimeBean.CListBean> mChids = new ArrayList<>();
            for (int k = i + 1; k < 16; k++) {
                TimeBean.CListBean cListBean = new TimeBean.CListBean();
                cListBean.setDay(k + "天");
                mChids.add(cListBean);
            }
            timeBean.setmChids(mChids);
            mStarts.add(timeBean);
        }
        // Builds new CListBean objects with the same day text, so the beans in mEnds are separate
        // from those in mStarts.
        for (int i = 0; i < mStarts.size(); i++) {
            List<TimeBean.CListBean> mChids = new ArrayList<>();
            for (int j = 0; j < mStarts.get(i).getmChids().size(); j++) {
                TimeBean.CListBean cListBean = new TimeBean.CListBean();
                cListBean.setDay(mStarts.get(i).getmChids().get(j).getDay());
                mChids.add(cListBean);
            }
            mEnds.add(mChids);
        }


        //监听投放数量
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rejects a leading zero that is not followed by a dot. Typing "05" resets the
                // text to "0" with the cursor after it, while "0.5" passes unchanged.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etName.setText(s.subSequence(0, 1));
                        etName.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The total is recomputed only when both fields are non-empty; clearing either
                // field leaves the previous total on screen. Example: quantity 10 and price 0.5
                // give multiply(10.0, 0.5), converted to text by string concatenation.
                if (!TextUtils.isEmpty(etName.getText().toString().trim()) && !TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                    tvTotalPrice.setText(CalcUtils.multiply(Double.parseDouble(etName.getText().toString().trim()), Double.parseDouble(etPrice.getText().toString().trim())) + "");
                }
            }
        });


        //输入金额监听
        priceTextWatcher(etPrice, new MyTextWatcherListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same calculation as the quantity watcher, so editing either field refreshes the
                // total.
                if (!TextUtils.isEmpty(etName.getText().toString().trim()) && !TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                    tvTotalPrice.setText(CalcUtils.multiply(Double.parseDouble(etName.getText().toString().trim()), Double.parseDouble(etPrice.getText().toString().trim())) + "");
                }
            }
        });
    }

    /**
     * Receives every click routed by the binding class and dispatches on the view id.
     */
    @OnClick({R.id.iv_common_left, R.id.ll_end_time, R.id.tv_commit_time, R.id.ll_aduit_time, R.id.ll_agree, R.id.tv_submit, R.id.tv_tg, R.id.iv_tg})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.ll_end_time:
                initTimePick(tvEndTime);
                break;
            case R.id.tv_commit_time:
                // A new listener is passed on each tap, so the choice lands in tvCommitTime and
                // not tvAduitTime, although both rows show the same mStarts options.
                initCustomOptionPicker(new OnOptionSelListener() {
                    @Override
                    public void onOptionSel(int options1, int option2, int options3) {
                        // Only the first-level index is used. Choosing options1 = 2 writes "3";
                        // the second and third indices are ignored.
                        tvCommitTime.setText(mStarts.get(options1).getDay());
                    }
                });
                pvCustomOptions.setPicker(mStarts);//添加数据源
                pvCustomOptions.show();
                break;
            case R.id.ll_aduit_time:
                initCustomOptionPicker(new OnOptionSelListener() {
                    @Override
                    public void onOptionSel(int options1, int option2, int options3) {
                        tvAduitTime.setText(mStarts.get(options1).getDay());
                    }
                });
                pvCustomOptions.setPicker(mStarts);//添加数据源
                pvCustomOptions.show();
                break;
            case R.id.ll_agree:
                // Each tap flips the agreement and swaps the checkbox image to match.
                isChoose = !isChoose;
                ivAgree.setImageResource(isChoose ? R.drawable.img_choose : R.drawable.img_unchoose);
                break;
            case R.id.iv_tg:
                // Flips between the string values "0" and "1", and the icon shows close for "0"
                // and open for "1".
                if (hostingType.equals("0")) {
                    hostingType = "1";
                } else {
                    hostingType = "0";
                }
                ivTg.setImageResource(hostingType.equals("0") ? R.drawable.close : R.drawable.open);
                break;
            case R.id.tv_submit:
                // The checks run in form order; the first empty field shows its toast and returns,
                // so each tap reports at most one problem.
                if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入投放单价");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入投放数量");
                    return;
                }
                if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
                    ToastUtil.showMsg("请选择结束时间");
                    return;
                }
                if (TextUtils.isEmpty(tvCommitTime.getText().toString().trim())) {
                    ToastUtil.showMsg("请选择提交限时");
                    return;
                }
                if (TextUtils.isEmpty(tvAduitTime.getText().toString().trim())) {
                    ToastUtil.showMsg("请选择审核周期");
                    return;
                }
                if (!isChoose) {
                    ToastUtil.showMsg("请阅读并同意发布规则！");
                    return;
                }

                // Once the upload has succeeded, commintWithImage has overwritten each step's
                // image path with its uploaded file ID (or "null"). A later submit, after a failed
                // post or after returning to this page, encodes the steps directly without
                // uploading again.
                if (isUploadImg) { //图片已上传过，直接使用已有图片ID
                    // Because int addition runs before the string concatenation, type 0 becomes
                    // "1" and type 1 becomes "2", the same form that commintWithImage produces.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < mSteps.size(); i++) {
                        builder.append(mSteps.get(i).getType() + 1 + "");
                        builder.append("_");
                        builder.append(mSteps.get(i).getContent());
                        builder.append("_");
                        builder.append(mSteps.get(i).getImagePath());
                        builder.append(",");
                    }
                    // Removes the trailing comma. With no steps the builder is empty and step
                    // keeps its previous value.
                    if (builder.length() > 1) {
                        step = builder.substring(0, (builder.toString().length() - 1));
                    }
                    mProgressDilog.show();
                    commit();
                } else {
                    // Steps of type 1, and steps of type 0 that have an image path, become upload
                    // files. Other steps are encoded as "1_content_null", and this builder is used
                    // only when no file is collected.
                    StringBuilder builder = new StringBuilder();
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < mSteps.size(); i++) {
                        if (mSteps.get(i).getType() == 1) {
                            files.add(new File(mSteps.get(i).getImagePath()));
                        } else if (mSteps.get(i).getType() == 0 && !TextUtils.isEmpty(mSteps.get(i).getImagePath())) {
                            files.add(new File(mSteps.get(i).getImagePath()));
                        } else {
                            builder.append("1");
                            builder.append("_");
                            builder.append(mSteps.get(i).getContent());
                            builder.append("_");
                            builder.append("null");
                            builder.append(",");
                        }
                    }
                    // The dialog is shown before either path, and commit's callbacks dismiss it.
                    mProgressDilog.show();
                    if (!files.isEmpty()) {
                        // The flag is set before encoding, so a submit after a failed post goes to
                        // the uploaded branch. The builder from this branch is discarded, because
                        // commintWithImage re-encodes every step.
                        upLoadFile(files, "addTaskImage", new OnUploadFileSuccessListener() {
                            @Override
                            public void onSuccess(List<String> fileIds) {
                                isUploadImg = true;
                                commintWithImage(fileIds);
                            }
                        });
                    } else {
                        if (builder.length() > 1) {
                            // Drops the trailing comma, as in the uploaded branch.
                            step = builder.substring(0, (builder.toString().length() - 1));
                        }
                        // With only text steps, the encoded list is posted directly and nothing is
                        // uploaded.
                        commit();
                    }
                }
                break;
            case R.id.tv_tg:
                // Shows only an information dialog about hosting; it does not change hostingType.
                showTipDialog("托管处于活动期，托管无需任何费用\n" +
                                "即可完成全自动托管，后期如有整改另行通知！\n" +
                                "\n" +
                                "托管审核时间为：每个工作日早8：00--18:00 \n" +
                                "您所有任务提交官方由官方客服审核 ！\n" +
                                "\n" +
                                "注意事项：\n" +
                                "\n" +
                                "托管时务必填清任务步骤和内容，方便官方客服核对\n" +
                                "如果因需求不明确造成的问题，官方不服任何责任",
                        "托管告知");
                break;
        }
    }

    /**
     * Assigns the returned IDs in order to steps with a non-empty image path. If fewer IDs come
     * back than such steps, the rest keep their local path. Steps without an image get the literal
     * "null". This mutates mSteps, which the uploaded branch of submit depends on.
     */
    private void commintWithImage(List<String> fileIds) {
        // j walks fileIds separately from i. Example: paths "", "/a.jpg", "/b.jpg" with IDs "x",
        // "y" become "null", "x", "y".
        int j = 0;
        for (int i = 0; i < mSteps.size(); i++) {
            if (!TextUtils.isEmpty(mSteps.get(i).getImagePath())) {
                if (j < fileIds.size()) {
                    mSteps.get(i).setImagePath(fileIds.get(j));
                    j++;
                }
            } else {
                mSteps.get(i).setImagePath("null");
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSteps.size(); i++) {
            // Produces "1" for type 0 and "2" for type 1, matching the uploaded branch of submit.
            builder.append(String.valueOf(mSteps.get(i).getType() + 1));
            builder.append("_");
            builder.append(mSteps.get(i).getContent());
            builder.append("_");
            builder.append(mSteps.get(i).getImagePath());
            builder.append(",");
        }
        // Removes the trailing comma; the request is sent even when no steps were encoded.
        if (builder.length() > 1) {
            step = builder.substring(0, (builder.toString().length() - 1));
        }
        commit();
    }

    private void commit() {
        // Reads the intent extras and current view text at call time, so edits made after a failed
        // post are sent on the next submit. The end-time text gets ":00" appended, isRepeat is
        // mapped to "1" or "0", and step must already be encoded.
        HttpUtils.with(ReleaseCommitActivity.this)
                .post()
                .url("http://api.example/v1/task/addTask")
                .addParam("name", getIntent().getStringExtra("projectName"))
                .addParam("title", getIntent().getStringExtra("projectTitle"))
                .addParam("modeType", getIntent().getStringExtra("modeType"))
                .addParam("link", getIntent().getStringExtra("projectLink"))
                .addParam("step", step)
                .addParam("submitData", getIntent().getStringExtra("submitData"))
                .addParam("price", etPrice.getText().toString().trim())
                .addParam("number", etName.getText().toString().trim())
                .addParam("endTimes", tvEndTime.getText().toString() + ":00")
                .addParam("limitedTime", tvCommitTime.getText().toString().trim())
                .addParam("reviewCycle", tvAduitTime.getText().toString())
                .addParam("type", getIntent().getStringExtra("kind"))
                .addParam("hostingType", hostingType)
                .addParam("switchs", getIntent().getBooleanExtra("isRepeat", false) ? "1" : "0")
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean data) {
                        mProgressDilog.dismiss();
                        // Only code "1" counts as success; every other code shows the server
                        // message and stays on this page.
                        if (data.getCode().equals("1")) {
                            Intent intent = new Intent(ReleaseCommitActivity.this, AliPayActivity.class);
                            intent.putExtra("money", tvTotalPrice.getText().toString());
                            // The returned data is passed to the payment screen as a string
                            // through concatenation, together with the total text shown on screen.
                            intent.putExtra("id", data.getData() + "");
                            intent.putExtra("type", "releaseTask");
                            startActivity(intent);
                        } else if (data.getCode().equals("-1")) {
                            ToastUtil.showMsg(data.getMessage());
                        } else {
                            ToastUtil.showMsg(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // Dismisses the dialog so a failed request does not leave the screen
                        // blocked; the parent class handles the rest of the error.
                        mProgressDilog.dismiss();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that holds the ids the binding class looks up.
        return R.layout.activity_release_commit;
    }
}
