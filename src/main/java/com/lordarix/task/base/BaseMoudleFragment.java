/*
 * Fragment versions of the activity helpers: a user lookup request, a step that ends refresh and
 * dismisses progress, confirm and notice dialogs on one layout, and image preview. Each one builds
 * its dialog, request or preview against getActivity() or the fragment itself and reports back
 * only through the listener passed in. Dialogs and requests use getActivity(), which returns null
 * once the fragment is detached, so these should run while it is attached.
 */
package com.lordarix.task.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.lordarix.task.bean.UserInfoBean;
import com.lordarix.task.support.GlideEngine;
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.support.OnUserInfoSuccessListener;
import com.lordarix.task.utils.DisplayUtils;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.base.BaseFragment;
import com.valrorex.lawyer.baselibrary.view.LoadProgressDialog;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类
 */
public class BaseMoudleFragment extends BaseFragment {

    /**
     * Returns null here and 0 from getLayoutId below as defaults; a subclass that supplies its own
     * view or layout overrides them.
     */
    @Override
    public View getLayoutView() {
        return null;
    }

    @Override
    public void initData() {
    }
    /**
     * Uses the hosting activity as the request context; listener receives the data only for code
     * "1", and failures go to the default HttpCallBack error handling.
     */
    public void getUserInfo(OnUserInfoSuccessListener listener){
        HttpUtils.with(getActivity()).post()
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
     * Same as the activity's finish: the dialog passed in must be non-null, while a null
     * refreshLayout only skips ending refresh and load-more.
     */
    public void finish(SmartRefreshLayout refreshLayout, LoadProgressDialog mProgressDilog){
        mProgressDilog.dismiss();
        if(refreshLayout == null){
            return;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
    /**
     * Passing empty strings makes the title and both button labels fall back to their default
     * text.
     */
    public void showTipsDialog(String content, OnDialogSureListener sureListener){
        showTipsDialog(content,"","","",sureListener);
    }
    /**
     * The title, confirm label and cancel label each fall back to a fixed default when null or
     * empty. Cancel only dismisses; confirm dismisses and then calls sureListener when it is
     * non-null.
     */
    public void showTipsDialog(String content,String title,String dialog_cancel,String dialog_sure, OnDialogSureListener sureListener){
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setContentView(R.layout.dialog_del)
                .setWidthAndHeight((DisplayUtils.getScreenWidth(getActivity()) * 70 ) / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setText(R.id.tv_dialog_content,content);
        if(!TextUtils.isEmpty(title)){
            dialog.setText(R.id.tv_tittle,title);
        }else{
            dialog.setText(R.id.tv_tittle,"提示");
        }
        if(!TextUtils.isEmpty(dialog_sure)){
            dialog.setText(R.id.tv_dialog_sure,dialog_sure);
        }else{
            dialog.setText(R.id.tv_dialog_sure,"确定");
        }
        if(!TextUtils.isEmpty(dialog_cancel)){
            dialog.setText(R.id.tv_dialog_cancel,dialog_cancel);
        }else{
            dialog.setText(R.id.tv_dialog_cancel,"取消");
        }
        dialog.setOnClickListener(R.id.tv_dialog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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
    /**
     * Previews from the fragment: imgs must be non-null, an empty list returns, and position is
     * the index opened first.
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
     * A null or empty path returns; otherwise one item is previewed at index 0.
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
     * Confirm-only notice: cancel and its divider are hidden, no title is set so the layout's own
     * text stays, and confirm just dismisses.
     */
    public void showTipDialog(String content){
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setContentView(R.layout.dialog_del)
                .setWidthAndHeight((DisplayUtils.getScreenWidth(getActivity()) * 70 ) / 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        dialog.setText(R.id.tv_dialog_content,content);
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
}
