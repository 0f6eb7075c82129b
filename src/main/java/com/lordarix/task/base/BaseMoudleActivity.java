/*
 * Shared screen helpers for activities: dialogs built on one layout, image picking and cropping
 * through PictureSelector, date, option and city pickers, file upload and user lookup over
 * HttpUtils, WeChat sharing through ShareSDK, and a watcher that keeps a price field to two
 * decimals. Most helpers build a view or request, wire callbacks to listeners the caller passes in
 * and return at once, so results arrive later on those listeners or in onActivityResult. Sharing
 * and image saving meet at one fixed file under the external storage root, which share writes
 * first through GetandSaveCurrentImage when it is missing. pvCustomOptions and SavePath are the
 * only state kept between calls.
 */
package com.lordarix.task.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.lordarix.task.bean.UploadFileBean;
import com.lordarix.task.bean.UserInfoBean;
import com.lordarix.task.support.GlideEngine;
import com.lordarix.task.support.MyTextWatcherListener;
import com.lordarix.task.support.OnCitySelectListener;
import com.lordarix.task.support.OnDialogCancelListener;
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.support.OnOptionSelListener;
import com.lordarix.task.support.OnUploadFileSuccessListener;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.DisplayUtils;
import com.lordarix.task.utils.GetJsonDataUtil;
import com.lordarix.task.utils.PickViewUtils;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.base.BaseActivity;
import com.valrorex.lawyer.baselibrary.view.LoadProgressDialog;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 */
public class BaseMoudleActivity extends BaseActivity {
    /**
     * Built by initCustomOptionPicker and kept in a field because the custom layout's buttons call
     * returnData and dismiss on it; it stays null until that method has run.
     */
    public OptionsPickerView pvCustomOptions;
    /**
     * Overwritten with the storage root each time GetandSaveCurrentImage runs.
     */
    private String SavePath = "";
    /**
     * Default layout id of 0; a subclass that needs its own layout overrides this.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    /**
     * Uses the default title literal below and attaches no cancel listener.
     */
    public void showTipsDialog(String content,OnDialogSureListener sureListener){
        showTipsDialog(content,"提示",sureListener);
    }
    public void showTipsDialog(String content,String title,OnDialogSureListener sureListener){
        showTipsDialog(content,title,sureListener,null);
    }
    /**
     * title must be non-null because equals is called on it. Both buttons dismiss the dialog first
     * and then call their listener, and either listener may be null.
     */
    public void showTipsDialog(String content,String title,OnDialogSureListener sureListener,OnDialogCancelListener cancelListener){
        // A title equal to the exact string below switches the dialog to its long-text form:
        // wider, with a scrollable body and relabeled buttons.
        boolean is_yhxy = false;
        if(title.equals("平台协议")){
            is_yhxy = true;
        }
        // Width is a share of the screen width in integer pixels: on a 1080 px screen, 1080*80/100
        // = 864 for the long-text form and 1080*70/100 = 756 otherwise; height wraps the content.
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_del)
                .setWidthAndHeight(is_yhxy ? (DisplayUtils.getScreenWidth(this) * 80 ) / 100:(DisplayUtils.getScreenWidth(this) * 70 ) / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setText(R.id.tv_dialog_content,content);
        dialog.setText(R.id.tv_tittle,title);
        if(is_yhxy){
            ((TextView) dialog.getView(R.id.tv_dialog_content)).setMovementMethod(ScrollingMovementMethod.getInstance());
            dialog.setText(R.id.tv_dialog_cancel,"拒绝");
            dialog.setText(R.id.tv_dialog_sure,"同意");
        }
        dialog.setOnClickListener(R.id.tv_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(cancelListener!=null){
                    cancelListener.onCancel();
                }
            }
        });
        dialog.setOnClickListener(R.id.tv_dialog_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(sureListener != null){
                    sureListener.onSure();
                }
            }
        });
        dialog.show();
    }
    public void showTipDialog(String content){
        showTipDialog(content,"提示");
    }
    /**
     * Single-button notice: the cancel button and its separator line are hidden, and confirm only
     * dismisses.
     */
    public void showTipDialog(String content,String title){
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_del)
                .setWidthAndHeight((DisplayUtils.getScreenWidth(this) * 70 ) / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setText(R.id.tv_dialog_content,content);
        dialog.setText(R.id.tv_tittle,title);
        dialog.getView(R.id.tv_dialog_cancel).setVisibility(View.GONE);
        dialog.getView(R.id.line).setVisibility(View.GONE);
        dialog.setOnClickListener(R.id.tv_dialog_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * maxNum caps how many images can be ticked, and compress(true) has the library compress them
     * before returning. All three choosers use PictureConfig.CHOOSE_REQUEST, so the result handler
     * cannot tell by request code alone which one opened the gallery.
     */
    public void chooseImageForCompress(int maxNum){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxNum)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Single image cropped with a round mask; the crop frame and grid are hidden so only the
     * circle shows.
     */
    public void chooseCropImage(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .enableCrop(true)// 是否裁剪 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .setCircleDimmedColor(getResources().getColor(R.color.color_4b4b70)) // 设置圆形裁剪背景色值
                .setCircleDimmedBorderColor(getResources().getColor(R.color.color_cccccc)) // 设置圆形裁剪边框色值
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Single image with a rectangular crop locked to aspectX:aspectY, e.g. 16 and 9 for a 16:9
     * frame or 1 and 1 for a square.
     */
    public void chooseRectCropImage(int aspectX,int aspectY){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .enableCrop(true)// 是否裁剪 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .setCircleDimmedColor(getResources().getColor(R.color.color_999999)) // 设置圆形裁剪背景色值
                .setCircleDimmedBorderColor(getResources().getColor(R.color.color_4b4b70)) // 设置圆形裁剪边框色值
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .withAspectRatio(aspectX, aspectY)// 裁剪比例 如16:9 3:2 3:4 1:1
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed here.
     */
    public void callPhone(String phone) {
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
    }

    /**
     * The listener is attached before show so the first selection reaches it; the chosen date
     * string replaces textView's text as is.
     */
    public void initTimePick(TextView textView){
        PickViewUtils pvUtils = new PickViewUtils();
        TimePickerView timePickerView = pvUtils.initYearMonthDayPicker(this);
        pvUtils.setTimePickListener(new PickViewUtils.TimePickListener() {
            @Override
            public void onTimeSel(String date) {
                textView.setText(date);
            }
        });
        timePickerView.show();
    }
    /**
     * Builds the picker but does not show it or give it items; the caller sets the data and calls
     * show on pvCustomOptions. Pressing finish makes the library fire the OnOptionsSelectListener
     * with the current wheel indexes, which are forwarded to listener when it is non-null.
     */
    public void initCustomOptionPicker(OnOptionSelListener listener) {//条件选择器初始化
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if(listener != null){
                    listener.onOptionSel(options1,options2,options3);
                }
            }
        })
                .setLayoutRes(R.layout.item_type, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView add = v.findViewById(R.id.tv_add);
                        TextView cancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the current wheel positions through the
                                // select listener; dismiss then closes the picker.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes without returnData, so listener is not called.
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .isDialog(false)
                .build();
    }
    /**
     * level chooses how many linked wheels are filled from the lists held in GetJsonDataUtil,
     * which must already be loaded. The indexes come back as list positions, e.g. 0, 2, 1 for the
     * first top-level item, its third child and that child's second entry.
     */
    public void showCityPickerView(int level,OnCitySelectListener listener) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if(listener != null){
                    listener.onCitySelect(options1,options2,options3);
                }
            }
        }).setCancelColor(getResources().getColor(R.color.color_333333)).setSubmitColor(getResources().getColor(R.color.color_427dea))
                .setDividerColor(Color.GRAY).setTextColorCenter(Color.BLACK).setContentTextSize(16).build();
        // Levels other than 1, 2 or 3 match no case, so no items are set before show.
        switch (level){
            case 1:
                /*一级联动效果*/
                pvOptions.setPicker(GetJsonDataUtil.options1Items);
                break;
            case 2:
                /*二级联动效果*/
                pvOptions.setPicker(GetJsonDataUtil.options1Items, GetJsonDataUtil.options2Items);
                break;
            case 3:
                /*三级联动效果*/
                pvOptions.setPicker(GetJsonDataUtil.options1Items, GetJsonDataUtil.options2Items, GetJsonDataUtil.options3Items);
                break;
        }
        pvOptions.show();
    }
    /**
     * files must be non-null; an empty list returns with no request and no callback. Both
     * overloads post to the same endpoint with a type field, and listener only hears of responses
     * whose code is the string "1".
     */
    public void upLoadFile(List<File> files, String type, OnUploadFileSuccessListener listener){
        if(files.size() == 0){
            return;
        }
        HttpUtils.with(this).post()
                .addParam("files", files)
                .addParam("type", type)
                .url("https://api.example/v1/img/updateFile")
                .execute(new HttpCallBack<UploadFileBean>() {
                    @Override
                    public void onSuccess(UploadFileBean uploadFileBean) {
                        // Success is decided by comparing the code as a string; the data is handed
                        // to listener without further checks.
                        if(uploadFileBean.getCode().equals("1")){
                            if(listener != null){
                                listener.onSuccess(uploadFileBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        // mProgressDilog is the progress dialog field inherited from the base
                        // class and must be non-null when a request fails.
                        mProgressDilog.dismiss();
                    }
                });
    }
    /**
     * A null or empty path returns at once; otherwise the path is wrapped in a File without
     * checking that it exists. Both a failed request and a code other than "1" dismiss the
     * inherited progress dialog.
     */
    public void upLoadFile(String imgPath, String type, OnUploadFileSuccessListener listener){
        if(TextUtils.isEmpty(imgPath)){
            return;
        }
        File file = new File(imgPath);
        HttpUtils.with(this).post()
                .addParam("files", file)
                .addParam("type", type)
                .url("https://api.example/v1/img/updateFile")
                .execute(new HttpCallBack<UploadFileBean>() {
                    @Override
                    public void onSuccess(UploadFileBean uploadFileBean) {
                        if(uploadFileBean.getCode().equals("1")){
                            if(listener != null){
                                listener.onSuccess(uploadFileBean.getData());
                            }
                        }else{
                            mProgressDilog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        mProgressDilog.dismiss();
                    }
                });
    }
    /**
     * Sends no parameters of its own; listener gets the user data only when the code is "1", and
     * failures go to the default HttpCallBack error handling.
     */
    public void getUserInfo(OnUserInfoSuccessListener listener){
        HttpUtils.with(this).post()
                .url("https://api.example/v1/user/findById")
                .execute(new HttpCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        if(userInfoBean.getCode().equals("1")){
                            if(listener != null){
                                listener.onSuccess(userInfoBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }
    /**
     * The parameter mProgressDilog hides the inherited field, so the dialog passed in is the one
     * dismissed and it must be non-null. A null refreshLayout only skips the refresh calls, and
     * calling both finish methods ends whichever of refresh or load-more is running.
     */
    public void finish(SmartRefreshLayout refreshLayout, LoadProgressDialog mProgressDilog){
        mProgressDilog.dismiss();
        if(refreshLayout == null){
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Full-width bottom sheet with two targets, WeChat chat and WeChat Moments; each target shares
     * and then dismisses, and no result listener is attached.
     */
    public void showShareDialog(String tittle,String content,String shareurl){
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_share)
                .fullWidth()
                .fromBottom(true)
                .create();
        dialog.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.setOnClickListener(R.id.ll_wx_hy, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                share(wx, tittle, content, shareurl, null);
                dialog.dismiss();

            }
        });
        dialog.setOnClickListener(R.id.ll_wx_pyq, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
                share(pyq, tittle, content, shareurl,null);
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    /**
     * Same sheet as the three-argument form, but listener is handed to share so the platform
     * reports completion, error or cancellation to it.
     */
    public void showShareDialog(String tittle, String content, String shareurl, PlatformActionListener listener){
        final AlertDialog dialog = new AlertDialog.Builder(this).setContentView(R.layout.dialog_share)
                .fullWidth()
                .fromBottom(true)
                .create();
        dialog.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.setOnClickListener(R.id.ll_wx_hy, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                share(wx, tittle, content, shareurl, listener);
                dialog.dismiss();

            }
        });
        dialog.setOnClickListener(R.id.ll_wx_pyq, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
                share(pyq, tittle, content, shareurl,listener);
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * 分享
     *
     * @param platform
     */
    public void share(Platform platform, String tittle, String content, String shareurl, PlatformActionListener listener) {
        // listener may be null, which is what the three-argument showShareDialog passes.
        platform.setPlatformActionListener(listener);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(tittle);
        shareParams.setTitleUrl(shareurl);
        shareParams.setText(content);
        // Shared as a webpage: shareurl is used both as the title link and as the main URL.
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        // The thumbnail comes from a fixed file name under the storage root; when the file is
        // missing, GetandSaveCurrentImage writes the launcher icon there first so decodeFile below
        // has something to read.
        String imagpaths = getSDCardPath() + "/faluo.png";
        File imageFile = new File(imagpaths);
        if (!imageFile.exists()) {
            GetandSaveCurrentImage();
        }

        shareParams.setImagePath(getSDCardPath() + "/faluo.png");
        // The same file is supplied as image path, decoded bitmap and image URL; if it could not
        // be written, decodeFile yields null image data.
        shareParams.setImageData(BitmapFactory.decodeFile(imagpaths));
        shareParams.setUrl(shareurl);

        shareParams.setImageUrl(imagpaths);
// 执行分享
        platform.share(shareParams);
    }

    /**
     * Writes the launcher mipmap as a PNG to the same fixed name that share reads, creating the
     * directory and the file when needed. Any exception is printed and swallowed, so share carries
     * on either way.
     */
    public void GetandSaveCurrentImage() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.launcher);
        SavePath = getSDCardPath();
        try {
            File path = new File(SavePath);
            // 文件
            String filepath = SavePath + "/faluo.png";

            Log.i("FilePath", "" + filepath);

            File file = new File(filepath);
            if (!path.exists()) {
                path.mkdirs();
            }
            if (!file.exists()) {

                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 获取SD卡根目录路径; null when no SD card is mounted, and sharing then goes on without the
     * saved image.
     */
    public String getSDCardPath() {
        File sdcardDir = null;
        // 判断SD卡是否存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // Only MEDIA_MOUNTED counts here; a read-only mount also leaves sdcardDir null.
        if (sdcardExist) {
            sdcardDir = Environment.getExternalStorageDirectory();

        }
        return sdcardDir == null ? null : sdcardDir.toString();
    }
    /**
     * imgs must be non-null, and an empty list returns. Each path is wrapped in a LocalMedia, and
     * position is the index in imgs shown first, e.g. 2 opens on the third image.
     */
    public void previewImage(int position, List<String> imgs){
        if(imgs.size() == 0){
            return;
        }
        List<LocalMedia> selectList = new ArrayList<>();
        for (String img : imgs) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(img);
            selectList.add(localMedia);
        }
        PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
    }
    /**
     * A null or empty path returns; otherwise the preview gets a one-item list opened at index 0.
     */
    public void previewImage(String img){
        if(TextUtils.isEmpty(img)){
            return;
        }
        List<LocalMedia> selectList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(img);
        selectList.add(localMedia);
        PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(0, selectList);
    }
    /**
     * Keeps a money amount to a single leading zero and at most two decimals by rewriting the
     * field inside onTextChanged. listener sees each raw change first, and because setText fires
     * this watcher again, it also sees every rewritten value.
     */
    public void priceTextWatcher(final EditText editText, MyTextWatcherListener listener){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(listener != null){
                    listener.beforeTextChanged(s,start,count,after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(listener != null){
                    listener.onTextChanged(s,start,before,count);
                }
                // A leading 0 followed by anything other than a point is cut back to "0", e.g.
                // "05" becomes "0". setText re-enters this watcher with the new text, so returning
                // here stops the old s from being checked further.
                if(s.toString().startsWith("0")&&s.toString().trim().length()>1&&!s.toString().substring(1, 2).equals(".")){
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }

                //"."在最前面时,自动补全为"0."
                if(s.toString().startsWith(".")){
                    // A leading point is replaced by "0." with the cursor after it, so ".5"
                    // becomes "0.".
                    editText.setText("0.");
                    editText.setSelection(2);
                    return;
                }
                if(s.toString().contains(".")){
                    // More than two digits after the point are trimmed: "12.345" has the point at
                    // index 2 and length 6, 6-1-2 = 3 > 2, so it is cut at 2+2+1 = 5 to "12.34"
                    // and the cursor moves to the end.
                    if(s.length()-1-s.toString().indexOf(".")>2){
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".")+2+1);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(listener != null){
                    listener.afterTextChanged(s);
                }
            }
        });
    }
}
