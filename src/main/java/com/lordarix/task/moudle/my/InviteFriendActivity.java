/*
 * Builds the invite-friend screen. On start it posts the user id to the shareIt endpoint, turns
 * the returned url into a QR code, downloads every poster image and draws the QR code onto each
 * one. The composites collect in mBeans and fill the banner once all downloads have arrived, and
 * the bitmap field follows the selected page. The invite button opens a bottom dialog that shares
 * that bitmap through ShareSDK to Wechat friends or Moments, and a completed share is reported
 * back to the server.
 */
package com.lordarix.task.moudle.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.bean.CommonBean;
import com.lordarix.task.bean.ShareItBean;
import com.lordarix.task.utils.DisplayUtils;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.baselibrary.view.dialog.AlertDialog;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteFriendActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_common_left)
    ImageView ivCommonLeft;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.iv_yq)
    ImageView ivYq;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.banner_mz)
    MZBannerView bannerMz;

    /**
     * These start empty, so a share tapped before the response arrives still gets non-null
     * strings; onSuccess fills them.
     */
    private String title = "", content = "";
    /**
     * First poster url, or empty when the response lists no posters; it is passed as the share's
     * title link.
     */
    private String shareUrl = "";
    /**
     * Composite that gets shared and whose size every banner page takes. It stays null until the
     * first poster composite exists, then follows the first composite and the selected page.
     */
    private Bitmap bitmap = null;
    /**
     * Posters that failed to download. They count as arrived, so the banner is filled with the
     * others.
     */
    private int failed = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void initData() {
        tvCommonTitle.setText("邀请好友");
        // The dialog shown here is closed on each finishing path of shareIt: all posters arrived,
        // no posters, a non-"1" code, or a request error.
        mProgressDilog.show();
        // Queues shareIt on the view's message queue, so the request starts only after initData
        // has returned.
        ivYq.post(new Runnable() {
            @Override
            public void run() {
                shareIt();
            }
        });
        bannerMz.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the shared image in step with the visible page, so the invite button
                // shares the poster the user is looking at.
                bitmap = mBeans.get(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void shareIt() {
        // The user id comes from stored preferences; the response drives title, content, shareUrl,
        // the QR code and the poster list.
        HttpUtils.with(this).post().url("http://api.example/v1/reg/shareIt")
                .addParam("userId", SharePreferenceUtil.getInstance().getString("userId"))
                .execute(new HttpCallBack<ShareItBean>() {
                    @Override
                    public void onSuccess(ShareItBean shareItBean) {
                        // Only code "1" counts as success; any other code closes the dialog and
                        // shows the server's message.
                        if (shareItBean.getCode().equals("1")) {
                            List<String> posterImg = shareItBean.getData().getPosterImg();
                            shareUrl = posterImg.size() > 0 ? posterImg.get(0) : "";
                            title = "邀请好友";
                            content = "邀请好友";
                            // Built once from the response url and drawn onto every poster, so all
                            // composites carry the same QR code.
                            Bitmap qrCode = new QREncode.Builder(InviteFriendActivity.this).setContents(shareItBean.getData().getUrl()).build().encodeAsBitmap();
                            if (shareItBean.getData().getPosterImg().size() > 0) {
                                for (int i = 0; i < shareItBean.getData().getPosterImg().size(); i++) {
                                    // Glide keys its cache on the signature, so a fresh timestamp
                                    // per request loads each poster anew rather than reusing a
                                    // cached copy.
                                    RequestOptions options = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));
                                    Glide.with(InviteFriendActivity.this).applyDefaultRequestOptions(options).asBitmap().load(shareItBean.getData().getPosterImg().get(i)).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            Bitmap composite = combineBitmap(resource, qrCode);
                                            // Loads finish in any order, so the list follows
                                            // completion order, not the order of posterImg. A
                                            // failed poster (null from onLoadFailed) is only counted.
                                            if (composite != null) mBeans.add(composite); else failed++;
                                            // Each arrival resets the shared image to the first
                                            // composite in the list.
                                            if (mBeans.size() > 0) {
                                                bitmap = mBeans.get(0);
                                            }
                                            // The banner is filled only once every poster has
                                            // arrived, counted by list size plus failures.
                                            if (mBeans.size() + failed == shareItBean.getData().getPosterImg().size()) {
                                                // Example: with 3 posters, 2 composites plus 1
                                                // failure gives 3, so the banner is filled from the
                                                // 2 composites.
                                                mProgressDilog.dismiss();
                                                bannerMz.setPages(mBeans, new MZHolderCreator<BannerViewHolder>() {
                                                    @Override
                                                    public BannerViewHolder createViewHolder() {
                                                        return new BannerViewHolder();
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            // Passing null makes combineBitmap return null, so
                                            // this load is counted in failed and still moves the
                                            // arrival count forward.
                                            onResourceReady(null, null);
                                        }
                                    });
                                }
                            } else {
                                // No poster will come to end the progress dialog.
                                mProgressDilog.dismiss();
                            }
                        } else {
                            mProgressDilog.dismiss();
                            ToastUtil.showMsg(shareItBean.getMessage());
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
     * Both ids go to one handler: back closes the screen, and the invite button opens the share
     * dialog with the current title, content and shareUrl.
     */
    @OnClick({R.id.iv_common_left, R.id.tv_ljyq})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.tv_ljyq:
                showShareDialog(title, content, shareUrl);
                break;
        }
    }

    /**
     * Each platform entry closes the dialog before sharing, so the dialog is gone when the share
     * screen opens.
     */
    @Override
    public void showShareDialog(String tittle, String content, String shareUrl) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_share)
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
                dialog.dismiss();
                shareImage(ShareSDK.getPlatform(Wechat.NAME), tittle, content, shareUrl);
            }
        });
        dialog.setOnClickListener(R.id.ll_wx_pyq, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                shareImage(ShareSDK.getPlatform(WechatMoments.NAME), tittle, content, shareUrl);
            }
        });
        dialog.show();
    }

    /**
     * The share is image-only: the image is the selected composite in bitmap, and title, text and
     * link travel with it.
     */
    public void shareImage(Platform platform, String title, String content, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url); // 标题的超链接
        sp.setText(content);
        sp.setShareType(Platform.SHARE_IMAGE);
        String path = getSDCardPath() + "/faluo.png";
        File file = new File(path);
        // GetandSaveCurrentImage runs only when no file exists at that path; the shared image
        // itself still comes from bitmap.
        if (!file.exists()) {
            GetandSaveCurrentImage();
        }
        sp.setImageData(bitmap);
        platform.share(sp);
        // Only a completed share reports back through share(); errors and cancels do nothing.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                share();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tells the server a poster was shared and shows its message whatever the code; both outcomes
     * close the progress dialog.
     */
    private void share() {
        HttpUtils.with(this).post().url("http://api.example/v1/user/sharePosterModificationStatus")
                .execute(new HttpCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean commonBean) {
                        mProgressDilog.dismiss();
                        ToastUtil.showMsg(commonBean.getMessage());
                        if (commonBean.getCode().equals("1")) {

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
     * Composites in arrival order; the banner pages and the page-change listener index into this
     * list.
     */
    private List<Bitmap> mBeans = new ArrayList<>();

    //合并
    public Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        // A null background means a failed poster load, and null is returned so the caller counts
        // it as failed. The output is 80% of the screen height at a 750:1334 aspect. Example:
        // screen height 2000 gives h = 1600 and w = 1600 * 750 / 1334 = 899.
        if (background == null) {
            return null;
        }
        // 总高度
        int h = DisplayUtils.getScreenHeight(this) * 80 / 100;
        // 总宽度
        int w = h * 750 / 1334;

        //创建一个指定（w，h）格式的Bitmap对象即合成后的图片
        Bitmap newmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.RGB_565);
        // The logs record the computed output size.
        Log.i("tag", "widt===" + w);
        Log.i("tag", "height===" + h);
        //按照最终合成的图片篇幅设置二维码图片的宽度
        foreground = scaleBitmap(foreground, DensityUtil.dp2px(80), DensityUtil.dp2px(80));
        scaleBitmap(background, w, h);
        // 背景原图放大1.3倍
        background = scaleBitmap(background, 1.3f);
        // RGB_565 has no alpha, and the background, scaled 1.3x, is drawn from the top-left, so
        // anything past w by h is cut off. The QR code, scaled to 80dp square, sits 40px from the
        // right and 60px from the bottom. Example: a 240px code on the 899 by 1600 bitmap lands at
        // x = 619, y = 1300.
        Canvas cv = new Canvas(newmap);
        // 画上背景
        cv.drawBitmap(background, 0, 0, null);
        // 画上前景
        cv.drawBitmap(foreground, w - foreground.getWidth() - 40, h - foreground.getHeight() - 60, null);
        // save all clip
        cv.save();
        // store
        cv.restore();
        return newmap;
    }

    /**
     * 缩放Bitmap图片
     */
    private static Bitmap scaleBitmap(Bitmap oldBitmap, int newWidth, int newHeight) {
        // Each axis gets its own factor, so the aspect ratio can change. A side that already
        // matches keeps factor 1. Example: width 300 to 600 gives 2.0.
        float scaleWidth = 1f, scaleHeight = 1f;
        if (!(oldBitmap.getWidth() == newWidth)) {
            scaleWidth = newWidth * 1f / oldBitmap.getWidth();
        }
        if (!(oldBitmap.getHeight() == newHeight)) {
            scaleHeight = newHeight * 1f / oldBitmap.getHeight();
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(),
                oldBitmap.getHeight(), matrix, false);
        return resizeBitmap;
    }

    /**
     * One factor for both axes keeps the aspect ratio. Example: 1.3 turns 500 by 800 into about
     * 650 by 1040.
     */
    private static Bitmap scaleBitmap(Bitmap oldBitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap resizeBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(),
                oldBitmap.getHeight(), matrix, false);
        return resizeBitmap;
    }

    /**
     * Inner class, so it reads the activity's bitmap field when a page view is created.
     */
    public class BannerViewHolder implements MZViewHolder<Bitmap> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            // Every page is sized to the composite in bitmap at creation time. All composites
            // share one size, from the screen height, so this fits each page.
            layoutParams.width = bitmap.getWidth();
            layoutParams.height = bitmap.getHeight();
            mImageView.setLayoutParams(layoutParams);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Bitmap data) {
            // createView runs before onBind on the same holder, so mImageView is set here.
            mImageView.setImageBitmap(data);
        }
    }
}
