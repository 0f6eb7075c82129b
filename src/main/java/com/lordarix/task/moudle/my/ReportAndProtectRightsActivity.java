/*
 * Lets the user report a task: pick one or more reasons loaded from the server, write a reason
 * text and attach up to six screenshots. mImages drives the screenshot grid, where an empty string
 * is the add slot. The tap handlers, the picker result and the submit step all edit that one list,
 * and selectList holds the matching picker selection. Submit checks the reasons, the text and the
 * images in that order, uploads the files through upLoadFile, and then posts the report with the
 * joined uploaded addresses and the task id taken from the launching intent.
 */
package com.lordarix.task.moudle.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.JuBaoBean;
import com.lordarix.task.support.GlideEngine;
import com.lordarix.task.support.OnUploadFileSuccessListener;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.ImageLoader;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.CommonRecyclerAdapter;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.CommonAdapter.ViewHolder;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportAndProtectRightsActivity extends BaseMoudleActivity{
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
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.rc_jb)
    RecyclerView rcJb;
    @BindView(R.id.rc_pic)
    RecyclerView rcPic;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Report reasons returned by the server. Each item's check flag is flipped in the list and
     * read on submit.
     */
    private List<JuBaoBean.DataBean> mBeans=new ArrayList<>();
    /**
     * Grid entries in display order. Picked image paths come first, then at most one "" add slot,
     * appended only while there are fewer than 6 entries.
     */
    private List<String> mImages=new ArrayList<>();
    /**
     * Scratch counter of "" entries, recomputed before each use.
     */
    private int count=0;
    /**
     * The latest picker result. It is passed back as the preselection and to the preview, and it
     * is null until the first successful pick.
     */
    private List<LocalMedia> selectList;

    /**
     * Comma-joined ids of the checked reasons, rebuilt on every submit tap.
     */
    private String reportContentIds="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_jbwq;
    }
    @Override
    public void initData() {
        tvCommonTitle.setText("举报维权");
        mProgressDilog.show();
        findReportContentList();
        rcJb.setLayoutManager(new LinearLayoutManager(ReportAndProtectRightsActivity.this));
        rcJb.setAdapter(new CommonRecyclerAdapter<JuBaoBean.DataBean>(ReportAndProtectRightsActivity.this,mBeans,R.layout.item_jb) {
            @Override
            public void convert(ViewHolder holder, final JuBaoBean.DataBean item) {
                holder.setText(R.id.tv_content,item.getContent());
                holder.setImageResource(R.id.iv_check,item.isCheck()? R.drawable.img_choose: R.drawable.img_unchoose);
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles only this item, then refreshes the whole list so its check icon
                        // redraws.
                        item.setCheck(!item.isCheck());
                        rcJb.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        });
        // an empty entry is the "add picture" slot
        mImages.add("");
        rcPic.setLayoutManager(new GridLayoutManager(ReportAndProtectRightsActivity.this,3));
        rcPic.setAdapter(new CommonRecyclerAdapter<String>(ReportAndProtectRightsActivity.this,mImages,R.layout.item_wgt) {
            @Override
            public void convert(final ViewHolder holder, final String item) {
                // The add slot shows the add icon and hides the close button and tv_bg overlay.
                // Since the close button is hidden there, the add slot cannot be removed.
                if (TextUtils.isEmpty(item)){
                    holder.setImageResource(R.id.iv_feed,R.drawable.add_pic);
                    holder.getView(R.id.iv_close).setVisibility(View.GONE);
                    holder.getView(R.id.tv_bg).setVisibility(View.GONE);
                }else {
                    ImageLoader.loagImg(ReportAndProtectRightsActivity.this,item, holder.getView(R.id.iv_feed));
                    holder.getView(R.id.iv_close).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_bg).setVisibility(View.VISIBLE);
                }
                // Removes one screenshot and restores the add slot if none is left. For example,
                // six images and no slot: removing one leaves five, count is 0, so "" is appended
                // and inserted at index 5. Three images plus a slot: removing one leaves two plus
                // the slot, count is 1, so nothing is added.
                holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectList !=null){
                            // The same position is removed from selectList, so the preview index
                            // and the picker's preselection keep matching the grid.
                            selectList.remove(holder.getAdapterPosition());
                        }
                        mImages.remove(holder.getAdapterPosition());
                        count=0;
                        for (String s:mImages
                                ) {
                            if (s.equals("")){
                                count++;
                            }
                        }
                        // The size check stops a slot from being appended when six entries remain.
                        if (mImages.size()<6&& count==0){
                            mImages.add("");
                        }
                        rcPic.getAdapter().notifyItemRemoved(holder.getAdapterPosition());
                        // With no add slot left (count 0), one was appended above as a new last item.
                        if (count==0){
                            rcPic.getAdapter().notifyItemInserted(mImages.size()-1);
                        }
                        // Positions after the removed item shift down by one, so the rest of the
                        // range is rebound to pick up the new positions in the click listeners.
                        rcPic.getAdapter().notifyItemRangeChanged(holder.getAdapterPosition(),rcPic.getAdapter().getItemCount()-1);
                    }
                });
                holder.setOnIntemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add slot opens the gallery with the current selection preselected, a
                        // limit of 6 and compression on. Any image opens a full-screen preview at
                        // its grid position within selectList.
                        if (TextUtils.isEmpty(item)){
                            PictureSelector
                                    .create(ReportAndProtectRightsActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .compress(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .selectionMedia(selectList)//已经选中的图片
                                    .maxSelectNum(6)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }else {
                            PictureSelector.create(ReportAndProtectRightsActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .isNotPreviewDownload(true)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(holder.getAdapterPosition(), selectList);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty result replaces every entry, since the picker returns the whole selection
        // including the preselected images. An empty result keeps only entries starting with
        // "http", which also drops the "" slot. Example: picking 2 images gives two compressed
        // paths plus a slot, and picking 6 gives no slot.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                    count=0;
                    if (selectList!=null){
                        selectList.clear();
                    }
                    selectList= PictureSelector.obtainMultipleResult(data);
                    if (selectList.size()>0){
                        mImages.clear();
                    }else {
                        for (int i=mImages.size()-1;i>=0;i--){
                            if (!mImages.get(i).startsWith("http")){
                                mImages.remove(i);
                            }
                        }
                    }
                    for (LocalMedia media:selectList
                            ) {
                        // Compressed paths are used, matching compress(true) on the picker; these
                        // are the files later uploaded on submit.
                        mImages.add(media.getCompressPath());
                    }
                    if (mImages.size()<6){
                        mImages.add("");
                    }
                    rcPic.getAdapter().notifyDataSetChanged();
                    break;
            }
        }
    }
    /**
     * Fetches the report reasons. On code "1" they are appended to mBeans and the list redraws;
     * the dialog is dismissed on every outcome.
     */
    private void findReportContentList() {
        HttpUtils.with(this)
                .post()
                .url("https://api.task.example/v1/report/findReportContentList")
                .execute(new HttpCallBack<JuBaoBean>() {
                    @Override
                    public void onSuccess(JuBaoBean juBaoBean) {
                        mProgressDilog.dismiss();
                        if (juBaoBean.getCode().equals("1")){
                            mBeans.addAll(juBaoBean.getData());
                            rcJb.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        mProgressDilog.dismiss();
                    }
                });
    }

    @OnClick({R.id.iv_common_left, R.id.tv_sure})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_sure:
                // Joins the checked ids, each followed by a comma. Ids 3 and 7 give "3,7,", and
                // the substring below cuts that to "3,7". An empty builder means no reason is
                // checked.
                StringBuilder sb=new StringBuilder();
                for (int i=0;i<mBeans.size();i++){
                    if (mBeans.get(i).isCheck()){
                        sb.append(mBeans.get(i).getReportContentId()).append(",");
                    }
                }
                if (TextUtils.isEmpty(sb.toString())){
                    ToastUtil.showMsg("请选择举报内容");
                    return;
                }
                reportContentIds=sb.substring(0,sb.length()-1);
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.showMsg("请输入举报理由");
                    return;
                }

                // Only non-empty entries become files, so the add slot is never uploaded.
                List<File> files=new ArrayList<>();
                for (String str:mImages
                        ) {
                    if (!str.equals("")){
                        files.add(new File(str));
                    }
                }
                if (files.size()==0){
                    ToastUtil.showMsg("请上传举报截图！");
                    return;
                }
                // Submission continues only when AppUtils.isFastClick() returns true. The dialog
                // is shown after this check, so a rejected tap leaves no dialog open.
                if (!AppUtils.isFastClick()) return;
                mProgressDilog.show();
                // The listener receives the uploaded image strings and joins them with commas, as
                // with the ids: ["a","b"] becomes "a,b". An empty result returns before release is
                // called.
                upLoadFile(files, "weiguangtong", new OnUploadFileSuccessListener() {
                    @Override
                    public void onSuccess(List<String> picArrays) {
                        StringBuilder sb=new StringBuilder();
                        for (String str:picArrays
                                ) {
                            sb.append(str).append(",");
                        }
                        if (sb.length()==0) return;
                        release(sb.substring(0,sb.toString().length()-1));
                    }
                });

                break;

        }
    }

    /**
     * Posts the report as form parameters, with taskId read from the intent extra "id". Only code
     * "1" shows the success toast and closes the screen; any other code just dismisses the dialog.
     */
    private void release(String reportImg) {
        HttpUtils.with(ReportAndProtectRightsActivity.this)
                .post()
                .url("https://api.task.example/v1/report/reportRights")
                .addParam("taskId",getIntent().getStringExtra("id"))
                .addParam("reportContentIds",reportContentIds)
                .addParam("reasonForReporting",etContent.getText().toString().trim())
                .addParam("reportImg",reportImg)
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean commonBean) {
                        mProgressDilog.dismiss();
                        if (commonBean.getCode().equals("1")){
                            ToastUtil.showCenterMsg("举报维权提交成功！");
                            finish();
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
