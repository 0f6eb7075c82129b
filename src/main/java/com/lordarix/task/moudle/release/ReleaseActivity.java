/*
 * Runs a publish form that checks its inputs and, once they pass, opens ReleaseCommitActivity with
 * every value packed into Intent extras. Steps live in the AddLinearLayout, and the popup adds
 * them as type 0 or type 1. An image pick for a step goes out through the click listener and comes
 * back through onActivityResult. The field index connects the two. The ll_zb and ll_jj clicks set
 * the mode in type, and the iv_tg click flips isRepeat, so these selections sit in fields until
 * tv_next reads them.
 */
package com.lordarix.task.moudle.release;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.StepBean;
import com.lordarix.task.support.popupwindow.CommonPopupWindow;
import com.lordarix.task.utils.ToastUtil;
import com.lordarix.task.view.AddLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 发布
 * Publish form: collects project name, title, link, submit data, the step list, a mode type
 * and a repeat flag, validates them and hands them to ReleaseCommitActivity.
 */
public class ReleaseActivity extends BaseMoudleActivity implements CommonPopupWindow.ViewInterface {

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.all_step)
    AddLinearLayout allStep;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_link)
    EditText etLink;
    @BindView(R.id.et_submit)
    EditText etSubmit;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_zb)
    ImageView ivZb;
    @BindView(R.id.iv_jj)
    ImageView ivJj;
    @BindView(R.id.iv_tg)
    ImageView ivTag;

    private List<StepBean> mSteps = new ArrayList<>();
    private CommonPopupWindow popupWindow;
    /**
     * Position of the step whose image was last requested. It is written before the picker opens
     * and read in onActivityResult, because the result carries no step position.
     */
    private int index;
    /**
     * Mode sent as the "modeType" extra. The clicks only set it to 1 or 2, and initData overwrites
     * this default with 2 before the user can act.
     */
    private int type = 1;
    /**
     * Repeat flag flipped by each iv_tg click and sent as the boolean "isRepeat" extra.
     */
    private boolean isRepeat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public void initData() {
        super.initData();
        tvCommonTitle.setText("发布任务");
        // The position is saved first because the picked image arrives later, asynchronously, in
        // onActivityResult.
        allStep.setOnImageClickListener(new AddLinearLayout.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                index = position;
                chooseImageForCompress(1);
            }
        });
        // Starting selection: mode 2, with ivJj shown chosen and ivZb unchosen, matching what an
        // ll_jj click does.
        type = 2;
        ivZb.setImageResource(R.drawable.img_unchoose);
        ivJj.setImageResource(R.drawable.img_choose);
    }

    @OnClick({R.id.iv_common_left, R.id.tv_add, R.id.tv_next, R.id.ll_zb, R.id.ll_jj, R.id.iv_tg})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                return;
            case R.id.tv_add:
                showPop();
                return;
            case R.id.tv_next:
                // Checks run in a fixed order: name, title, title length, at least one step, then
                // each step. The first failure shows a toast and returns, so nothing launches.
                // Link and submit data are never checked and may be empty strings.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showMsg("请输入项目名称");
                    return;
                }
                String title = etTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showMsg("请输入任务标题");
                    return;
                }
                // Minimum of 5 characters after trimming, e.g. a 4-character title is rejected.
                if (title.length() < 5) {
                    ToastUtil.showMsg("标题数量不足5个字");
                    return;
                }
                String link = etLink.getText().toString().trim();
                String submitData = etSubmit.getText().toString().trim();
                List<StepBean> data = allStep.getSteps();
                if (data.size() == 0) {
                    ToastUtil.showMsg("请添加任务步骤");
                    return;
                }
                // Every step needs text content, and a type 1 step also needs an image path. For
                // example, if the second step is type 1 with no image, i is 1 and the message
                // names step 2.
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.isEmpty(data.get(i).getContent())) {
                        ToastUtil.showMsg("请填写第" + (i + 1) + "步任务步骤文字说明！");
                        return;
                    }
                    if (data.get(i).getType() == 1) {
                        if (TextUtils.isEmpty(data.get(i).getImagePath())) {
                            ToastUtil.showMsg("请选择第" + (i + 1) + "步收集截图！");
                            return;
                        }
                    }
                }
                // The mode becomes a string, so type 2 is sent as "2". The "kind" extra is copied
                // from the Intent that started this activity and is null if that Intent lacked it.
                Intent intent = new Intent(this, ReleaseCommitActivity.class);
                intent.putExtra("projectName", name);
                intent.putExtra("projectTitle", title);
                intent.putExtra("projectLink", link);
                intent.putExtra("submitData", submitData);
                intent.putExtra("isRepeat", isRepeat);
                intent.putExtra("data", (Serializable) data);
                intent.putExtra("modeType", "" + type);
                intent.putExtra("kind", getIntent().getStringExtra("kind"));
                startActivity(intent);
                return;
            // ll_zb and ll_jj act as a pair: each sets type and swaps the two images so one shows
            // chosen.
            case R.id.ll_zb:
                type = 1;
                ivZb.setImageResource(R.drawable.img_choose);
                ivJj.setImageResource(R.drawable.img_unchoose);
                return;
            case R.id.ll_jj:
                type = 2;
                ivZb.setImageResource(R.drawable.img_unchoose);
                ivJj.setImageResource(R.drawable.img_choose);
                return;
            case R.id.iv_tg:
                // Each tap inverts the flag, and the icon follows it.
                isRepeat = !isRepeat;
                ivTag.setImageResource(isRepeat ? R.drawable.open : R.drawable.close);
                return;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick leaves the step's image
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // image picker result
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item's compressed path is used, and an empty result is
                    // ignored. setData is then given the same list so the layout redraws the step
                    // with its new image.
                    if (result.size() > 0) {
                        String compressPath = result.get(0).getCompressPath();
                        allStep.getSteps().get(index).setImagePath(compressPath);
                        allStep.setData(allStep.getSteps());
                    }
                    break;
            }
        }
    }

    private void showPop() {
        // A tap while the popup is open does nothing. Otherwise a new window is built each time
        // and shown under tvAdd, offset -30 horizontally and 30 vertically.
        if (popupWindow != null && popupWindow.isShowing()) return;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_release)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(this)
                .create();
        popupWindow.showAsDropDown2(popupWindow, tvAdd, -30, 30);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_release:
                LinearLayout tsmsLayout = view.findViewById(R.id.ll_twsm);
                LinearLayout sjjtLayout = view.findViewById(R.id.ll_sjjt);
                // Dismisses the popup, then appends a type 0 step, which validation checks only
                // for text.
                tsmsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        StepBean bean = new StepBean();
                        bean.setType(0);
                        allStep.addData(bean);
                    }
                });
                // Dismisses the popup, then appends a type 1 step, which validation also requires
                // to have an image path.
                sjjtLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        StepBean bean = new StepBean();
                        bean.setType(1);
                        allStep.addData(bean);
                    }
                });
                break;

        }
    }
}
