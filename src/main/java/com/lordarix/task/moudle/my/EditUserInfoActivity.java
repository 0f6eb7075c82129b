/*
 * Edits the user's nickname and avatar. initData fills the avatar and nickname from the "head" and
 * "nick" extras. Tapping the avatar starts a crop pick, and onActivityResult previews the cropped
 * file and remembers its path. Saving checks the nickname, then uploads the new avatar first if
 * one was picked and replaces head with the returned address. save then posts head and nick; on
 * code "1" it posts an "update_user" MessageEvent on the default EventBus and closes the screen.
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
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.support.OnUploadFileSuccessListener;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RoundImageView;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;

    @BindView(R.id.iv_photo)
    RoundImageView ivPhoto;
    @BindView(R.id.et_nick)
    EditText etNick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eidt_user_info;
    }
    /**
     * Local path of the cropped avatar; while it is empty no new picture was chosen, so save sends
     * head unchanged.
     */
    private String path = "";
    /**
     * Avatar address sent to the server; it starts as the "head" extra and is replaced by the
     * first upload result.
     */
    private String head = "";

    @Override
    public void initData() {
        tvCommonTitle.setText("编辑资料");
        head = getIntent().getStringExtra("head");
        ImageLoader.loagImg(this,getIntent().getStringExtra("head"),ivPhoto);
        etNick.setText(getIntent().getStringExtra("nick"));
    }

    @OnClick({R.id.iv_common_left,R.id.iv_photo,R.id.tv_save})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.iv_photo:
                chooseCropImage();
                break;
            case R.id.tv_save:
                // Only an empty string is refused, so a nickname made of spaces passes.
                if (TextUtils.isEmpty(etNick.getText().toString())){
                    ToastUtil.showMsg("昵称不能为空！");
                    return;
                }
                // save's callbacks dismiss this dialog, after the upload when there is one.
                mProgressDilog.show();
                // Upload the new avatar first, then save with its returned address
                if (!TextUtils.isEmpty(EditUserInfoActivity.this.path)){
                    upLoadFile(EditUserInfoActivity.this.path, "userHead", new OnUploadFileSuccessListener() {
                        @Override
                        public void onSuccess(List<String> imgData) {
                            // If the upload returns no address, head keeps its old value and save
                            // still runs.
                            if (imgData.size()>0)
                                head = imgData.get(0);
                            save();
                        }
                    });

                }else {
                    save();
                }
                break;
        }
    }

    private void save(){
        HttpUtils.with(this)
                .post()
                .url("https://api.example/v1/user/changeAvatarOrNick")
                .addParam("head",head)
                .addParam("nick",etNick.getText().toString())
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean bean) {
                        mProgressDilog.dismiss();
                        // Only code "1" counts as success; any other code toasts the server's
                        // message and keeps the screen open for another try.
                        if (bean.getCode().equals("1")){
                            ToastUtil.showMsg("个人资料修改成功！");
                            EventBus.getDefault().post(new MessageEvent("update_user"));
                            finish();
                        }else {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK is handled, so a cancelled pick keeps the previous
        // path and preview.
        if (resultCode == RESULT_OK&&requestCode==PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list.size()>0){
                // The cropped file is shown from disk right away, but it reaches the server only
                // when the user saves.
                Glide.with(this).load(list.get(0).getCutPath()).into(ivPhoto);
                path = list.get(0).getCutPath();
            }
        }
    }
}
