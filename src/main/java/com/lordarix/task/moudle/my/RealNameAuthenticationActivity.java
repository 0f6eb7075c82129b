/*
 * Collects a real name, an 18-character ID number and two cropped card photos, then posts them as
 * a JSON body for identity verification. Tapping ivZm or ivFm records which one in `type` and
 * calls chooseRectCropImage; onActivityResult reads `type` to decide which preview, path and
 * Base64 string the returned image fills. The submit tap checks both paths and both text fields in
 * a fixed order and only then shows the progress dialog and calls commit. Every callback of the
 * request dismisses that dialog, and only a response code of "1" closes the screen with RESULT_OK.
 */
package com.lordarix.task.moudle.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.ActivityManager;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameAuthenticationActivity extends BaseMoudleActivity{

    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_zm)
    ImageView ivZm;
    @BindView(R.id.iv_fm)
    ImageView ivFm;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;

    /**
     * Path of the cropped image shown in ivZm; it stays empty until a pick succeeds, and the
     * submit check tests exactly that emptiness.
     */
    private String zmPath="";
    /**
     * Path of the cropped image shown in ivFm, with the same empty-until-picked rule as zmPath.
     */
    private String fmPath="";
    /**
     * Which image view started the latest pick: 1 for ivZm and 2 for ivFm. While it is still 0,
     * before any tap, a returned image matches neither branch and is dropped.
     */
    private int type;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_6)
    TextView tv6;

    /**
     * Base64 text of each cropped file, filled when the image is picked, so commit sends it
     * without reading the files again.
     */
    private String frontBase64="";
    private String backBase64="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_smrz;
    }
    @Override
    public void initData() {
        tvCommonTitle.setText("实名认证");
    }

    /**
     * A single handler serves back, both photo slots and submit. Submit stops at the first failing
     * check and shows its toast, so the user sees one problem at a time.
     */
    @OnClick({R.id.iv_common_left, R.id.iv_zm, R.id.iv_fm,R.id.tv_sure})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.iv_zm:
                type=1;
                chooseRectCropImage(159,108);
                break;
            case R.id.iv_fm:
                type=2;
                chooseRectCropImage(159,108);
                break;
            case R.id.tv_sure:
                if (TextUtils.isEmpty(zmPath)){
                    ToastUtil.showMsg("请选择身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(fmPath)){
                    ToastUtil.showMsg("请选择身份证反面照");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())){
                    ToastUtil.showMsg("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etNum.getText().toString().trim())){
                    ToastUtil.showMsg("请输入身份证号");
                    return;
                }
                // Only the trimmed length is tested, so 17 characters are rejected and any 18
                // characters pass on to the server.
                if (etNum.getText().toString().trim().length()!=18){
                    ToastUtil.showMsg("请输入正确的身份证号");
                    return;
                }
                // The dialog is shown before the request, and both onSuccess and onError dismiss
                // it.
                mProgressDilog.show();
                commit();
                break;

        }
    }

    /**
     * Sends the trimmed fields plus the two Base64 strings as JSON. The file paths themselves are
     * never sent.
     */
    private void commit() {
        Map<String,Object> map=new HashMap<>();
        map.put("cardNo",etNum.getText().toString().trim());
        map.put("realName",etName.getText().toString().trim());
        map.put("frontBase64",frontBase64);
        map.put("backBase64",backBase64);
        HttpUtils
                .with(RealNameAuthenticationActivity.this)
                .doJsonPost()
                .setJson(gson.toJson(map))
                .url("https://api.task.example/v1/idCard/checkID")
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean commonBean) {
                        mProgressDilog.dismiss();
                        // A code of "1" also finishes OtherSettingActivity through the shared
                        // ActivityManager, so the screen stacked beneath closes too. The caller
                        // gets RESULT_OK.
                        if (commonBean.getCode().equals("1")){
                            ActivityManager.getInstance().finishActivity(OtherSettingActivity.class);
                            ToastUtil.showCenterMsg("实名认证成功");
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            // Any other code shows the server's message and leaves the form filled
                            // in, so the user can retry.
                            ToastUtil.showCenterMsg(commonBean.getMessage());
                        }
                    }
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier path, preview and Base64 string in place.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only the first returned item is used, and its cropped path (getCutPath)
                    // rather than the original file.
                    if (images.size()>0){
                        if (type==1){
                            Glide.with(RealNameAuthenticationActivity.this).load(images.get(0).getCutPath()).into(ivZm);
                            zmPath=images.get(0).getCutPath();
                            tv3.setVisibility(View.VISIBLE);
                            // The file is encoded as soon as it is picked; picking the same slot
                            // again overwrites both the path and the Base64 string.
                            frontBase64= AppUtils.fileToBase64(new File(zmPath));
                        }
                        if (type==2){
                            Glide.with(RealNameAuthenticationActivity.this).load(images.get(0).getCutPath()).into(ivFm);
                            fmPath=images.get(0).getCutPath();
                            tv6.setVisibility(View.VISIBLE);
                            backBase64= AppUtils.fileToBase64(new File(fmPath));
                        }

                    }
                    break;
            }
        }
    }
}
