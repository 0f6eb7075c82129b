/*
 * Collects a team name, slogan and cropped background image, uploads the image, then posts the
 * three values to create the team. click dispatches taps: back, image choosing (the image and the
 * re-upload link both open a 375 by 130 crop), a help screen, and submit. onActivityResult stores
 * the cropped file's path in path and previews it. Submit checks name, slogan and path, uploads
 * the file, keeps the first returned address in url and only then calls createWarband. path and
 * url carry state between these steps.
 */
package com.lordarix.task.moudle.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.lordarix.task.support.OnUploadFileSuccessListener;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.List;

/**
 * 创建战队
 */
public class WarbandCreateActivity extends BaseMoudleActivity {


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
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_kh)
    EditText etKh;
    @BindView(R.id.iv_zdbj)
    ImageView ivZdbj;
    @BindView(R.id.tv_zdwt)
    TextView tvZdwt;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_reupload)
    TextView tvReupload;
    /**
     * Local path of the cropped image; empty until a pick succeeds, and submit stops while it is
     * empty.
     */
    private String path="";
    /**
     * Address returned by the upload; it stays empty if the upload returns no entries, and
     * createWarband sends it either way.
     */
    private String url="";
    @Override
    public void initData() {
        tvCommonTitle.setText("创建战队");
    }

    @OnClick({R.id.iv_common_left,R.id.iv_zdbj,R.id.tv_reupload,R.id.tv_sure,R.id.tv_zdwt})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.iv_zdbj:
                // The picked image is read back in onActivityResult when the result carries
                // PictureConfig.CHOOSE_REQUEST.
                chooseRectCropImage(375,130);
                break;
            case R.id.tv_reupload:
                chooseRectCropImage(375,130);
                break;
            case R.id.tv_zdwt:
                startActivity(new Intent(this,WarbandProblemActivity.class));
                break;
            case R.id.tv_sure:
                // Checks run in order name, slogan, image; the first failure shows a toast and
                // returns before the progress dialog appears.
                if(TextUtils.isEmpty(etName.getText().toString().trim())){
                    ToastUtil.showMsg("请输入战队名称");
                    return;
                }
                if(TextUtils.isEmpty(etKh.getText().toString().trim())){
                    ToastUtil.showMsg("请输入战队口号");
                    return;
                }
                if(TextUtils.isEmpty(path)){
                    ToastUtil.showMsg("请输入战队背景");
                    return;
                }
                // The dialog is dismissed in createWarband's success and error callbacks.
                mProgressDilog.show();
                if(!TextUtils.isEmpty(path)){
                    upLoadFile(path, "Grang", new OnUploadFileSuccessListener() {
                        @Override
                        public void onSuccess(List<String> list) {
                            // Only the first uploaded address is kept.
                            if(list.size()>0){
                                url=list.get(0);
                            }
                            // Called inside the upload callback so the request carries the new
                            // url.
                            createWarband();
                        }
                    });
                }
                break;
        }
    }

    private void createWarband() {
        // Name and slogan are read and trimmed again at send time, so edits made during the upload
        // are what gets sent.
        HttpUtils.with(this)
                .post()
                .url("http://api.example/v1/team/addTeam")
                .addParam("userTeamName",etName.getText().toString().trim())
                .addParam("userTeamSlogan",etKh.getText().toString().trim())
                .addParam("userTeamImg",url)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        // Code "1" means created and closes the screen; any other code shows the
                        // server message and keeps the form for another try.
                        if(bean.getCode().equals("1")){
                            ToastUtil.showMsg("创建成功！");
                            finish();
                        }else{
                            ToastUtil.showMsg(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // On failure the form keeps its values, so submit can be tapped again.
                        mProgressDilog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is read; all other results are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 结果回调
            List<LocalMedia> selectList =PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used; its cropped path feeds both the preview and
            // the later upload.
            if(selectList.size()>0){
                Glide.with(this).load(selectList.get(0).getCutPath()).into(ivZdbj);
                path=selectList.get(0).getCutPath();
                // The re-upload link is shown once an image exists.
                tvReupload.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The activity_wardband_create layout must hold every id bound in
        // WarbandCreateActivity_ViewBinding.
        return R.layout.activity_wardband_create;
    }

}
