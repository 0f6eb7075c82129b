/*
 * Shows a splash image scaled to the full screen width, then waits half a second. If the agreement
 * has not been accepted, it shows the agreement dialog; otherwise it goes straight to a storage
 * permission request. Acceptance is remembered under the "isAgree" preference key with the value
 * "1", and declining finishes the activity without going further. After the permission prompt,
 * whatever its outcome, the user lands on MainActivity and the splash finishes.
 */
package com.lordarix.task;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.support.OnDialogCancelListener;
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.utils.DisplayUtils;
import com.lordarix.task.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;
import com.valrorex.lawyer.baselibrary.utils.StatusBarUtil;

import io.reactivex.functions.Consumer;

public class SplashActivity extends BaseMoudleActivity {
    @BindView(R.id.iv_top)
    ImageView ivTop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setActivityTransluctent(this);
        // decodeResource may scale the bitmap for the screen density, but only its width-to-height
        // ratio is used below.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splash_top);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivTop.getLayoutParams();
        Log.i("tag", "height===" + bitmap.getHeight());
        // Sets the height so the image keeps its aspect ratio at full screen width. With a 1080 px
        // screen and a 750×400 bitmap, 1080 * 400 / 750 = 576. Multiplying before dividing keeps
        // integer precision, since dividing first would give 400 / 750 = 0.
        params.height = DisplayUtils.getScreenWidth(this) * bitmap.getHeight() / bitmap.getWidth();
        // Setting the params again is what makes the changed height take effect in the next layout
        // pass.
        ivTop.setLayoutParams(params);
        ivTop.setImageBitmap(bitmap);
        // Handler() binds to the looper of the calling thread, so the check below runs on that
        // thread about 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null or empty "isAgree" means the agreement was never accepted; any non-empty
                // value skips the dialog.
                if (TextUtils.isEmpty(SharePreferenceUtil.getInstance().getString("isAgree"))) {
                    // The agreement text, the dialog title and two listeners are passed to
                    // showTipsDialog. The sure listener records acceptance and moves on to
                    // permissions. The cancel listener finishes the splash without opening
                    // MainActivity.
                    showTipsDialog("\u89c4\u5219\uff0c\u4e00\u822c\u6307\u7531\u7fa4\u4f17\u5171\u540c\u5236\u5b9a\u3001\u516c\u8ba4\u6216\u7531\u4ee3\u8868\u4eba\u7edf\u4e00\u5236\u5b9a\u5e76\u901a\u8fc7\u7684\uff0c\u7531\u7fa4\u4f53\u91cc\u7684\u6240\u6709\u6210\u5458\u4e00\u8d77\u9075\u5b88\u7684\u6761\u4f8b\u548c\u7ae0\u7a0b\u3002\u5b83\u5b58\u5728\u4e09\u79cd\u5f62\u5f0f\uff1a\u660e\u89c4\u5219\u3001\u6f5c\u89c4\u5219\u3001\u5143\u89c4\u5219\uff0c\u65e0\u8bba\u4f55\u79cd\u89c4\u5219\u53ea\u8981\u8fdd\u80cc\u5584\u6076\u7684\u9053\u5fb7\u5fc5\u987b\u4e25\u60e9\u4e0d\u8d37\u4ee5\u7ef4\u62a4\u4e16\u95f4\u548c\u8c10\uff1b\u660e\u89c4\u5219\u662f\u6709\u660e\u6587\u89c4\u5b9a\u7684\u89c4\u5219\uff0c\u5b58\u5728\u9700\u8981\u4e0d\u65ad\u5b8c\u5584\u7684\u5c40\u9650\u6027\uff1b\u6f5c\u89c4\u5219\u662f\u65e0\u660e\u6587\u89c4\u5b9a\u7684\u89c4\u5219\uff0c\u7ea6\u5b9a\u4fd7\u6210\u65e0\u5c40\u9650\u6027\uff0c\u53ef\u5f25\u8865\u660e\u89c4\u5219\u4e0d\u8db3\u4e4b\u5904\uff1b\u5143\u89c4\u5219\u662f\u4e00\u79cd\u4ee5\u66b4\u529b\u7ade\u4e89\u89e3\u51b3\u95ee\u9898\u7684\u89c4\u5219\uff0c\u5584\u6076\u53c2\u534a\uff0c\u975e\u9053\u5fb7\u4e4b\u7406\u7684\u6587\u660e\u4e4b\u9053\u3002\u89c4\u5219\uff0c\u4e00\u822c\u6307\u7531\u7fa4\u4f17\u5171\u540c\u5236\u5b9a\u3001\u516c\u8ba4\u6216\u7531\u4ee3\u8868\u4eba\u7edf\u4e00\u5236\u5b9a\u5e76\u901a\u8fc7\u7684\uff0c\u7531\u7fa4\u4f53\u91cc\u7684\u6240\u6709\u6210\u5458\u4e00\u8d77\u9075\u5b88\u7684\u6761\u4f8b\u548c\u7ae0\u7a0b\u3002\u5b83\u5b58\u5728\u4e09\u79cd\u5f62\u5f0f\uff1a\u660e\u89c4\u5219\u3001\u6f5c\u89c4\u5219\u3001\u5143\u89c4\u5219\uff0c\u65e0\u8bba\u4f55\u79cd\u89c4\u5219\u53ea\u8981\u8fdd\u80cc\u5584\u6076\u7684\u9053\u5fb7\u5fc5\u987b\u4e25\u60e9\u4e0d\u8d37\u4ee5\u7ef4\u62a4\u4e16\u95f4\u548c\u8c10\uff1b\u660e\u89c4\u5219\u662f\u6709\u660e\u6587\u89c4\u5b9a\u7684\u89c4\u5219\uff0c\u5b58\u5728\u9700\u8981\u4e0d\u65ad\u5b8c\u5584\u7684\u5c40\u9650\u6027\uff1b\u6f5c\u89c4\u5219\u662f\u65e0\u660e\u6587\u89c4\u5b9a\u7684\u89c4\u5219\uff0c\u7ea6\u5b9a\u4fd7\u6210\u65e0\u5c40\u9650\u6027\uff0c\u53ef\u5f25\u8865\u660e\u89c4\u5219\u4e0d\u8db3\u4e4b\u5904\uff1b\u5143\u89c4\u5219\u662f\u4e00\u79cd\u4ee5\u66b4\u529b\u7ade\u4e89\u89e3\u51b3\u95ee\u9898\u7684\u89c4\u5219\uff0c\u5584\u6076\u53c2\u534a\uff0c\u975e\u9053\u5fb7\u4e4b\u7406\u7684\u6587\u660e\u4e4b\u9053\u3002\u89c4\u5219\uff0c\u4e00\u822c\u6307\u7531\u7fa4\u4f17\u5171\u540c\u5236\u5b9a\u3001\u516c\u8ba4\u6216\u7531\u4ee3\u8868\u4eba\u7edf\u4e00\u5236\u5b9a\u5e76\u901a\u8fc7\u7684\uff0c\u7531\u7fa4\u4f53\u91cc\u7684\u6240\u6709\u6210\u5458\u4e00\u8d77\u9075\u5b88\u7684\u6761\u4f8b\u548c\u7ae0\u7a0b\u3002\u5b83\u5b58\u5728\u4e09\u79cd\u5f62\u5f0f\uff1a\u660e\u89c4\u5219\u3001\u6f5c\u89c4\u5219\u3001\u5143\u89c4\u5219\uff0c\u65e0\u8bba\u4f55\u79cd\u89c4\u5219\u53ea\u8981\u8fdd\u80cc\u5584\u6076\u7684\u9053\u5fb7\u5fc5\u987b\u4e25\u60e9\u4e0d\u8d37\u4ee5\u7ef4\u62a4\u4e16\u95f4\u548c\u8c10\uff1b\u660e\u89c4\u5219\u662f\u6709\u660e\u6587\u89c4\u5b9a\u7684\u89c4\u5219\uff0c\u5b58\u5728\u9700\u8981\u4e0d\u65ad\u5b8c\u5584\u7684\u5c40\u9650\u6027\uff1b\u6f5c\u89c4\u5219\u662f\u65e0\u660e\u6587\u89c4\u5b9a\u7684\u89c4\u5219\uff0c\u7ea6\u5b9a\u4fd7\u6210\u65e0\u5c40\u9650\u6027\uff0c\u53ef\u5f25\u8865\u660e\u89c4\u5219\u4e0d\u8db3\u4e4b\u5904\uff1b\u5143\u89c4\u5219\u662f\u4e00\u79cd\u4ee5\u66b4\u529b\u7ade\u4e89\u89e3\u51b3\u95ee\u9898\u7684\u89c4\u5219\uff0c\u5584\u6076\u53c2\u534a\uff0c\u975e\u9053\u5fb7\u4e4b\u7406\u7684\u6587\u660e\u4e4b\u9053\u3002\u89c4\u5219\uff0c\u4e00\u822c\u6307\u7531\u7fa4\u4f17\u5171\u540c\u5236\u5b9a\u3001\u516c\u8ba4\u6216\u7531\u4ee3\u8868\u4eba\u7edf\u4e00\u5236\u5b9a\u5e76\u901a\u8fc7\u7684\uff0c\u7531\u7fa4\u4f53\u91cc\u7684\u6240\u6709\u6210\u5458\u4e00\u8d77\u9075\u5b88\u7684\u6761\u4f8b\u548c\u7ae0\u7a0b\u3002\u5b83\u5b58\u5728\u4e09\u79cd\u5f62\u5f0f\uff1a\u660e\u89c4\u5219\u3001\u6f5c\u89c4\u5219\u3001\u5143\u89c4\u5219\uff0c\u65e0\u8bba\u4f55\u79cd\u89c4\u5219\u53ea\u8981\u8fdd\u80cc\u5584\u6076\u7684\u9053\u5fb7\u5fc5\u987b\u4e25\u60e9\u4e0d\u8d37\u4ee5\u7ef4\u62a4\u4e16\u95f4\u548c\u8c10\uff1b\u660e\u89c4\u5219\u662f\u6709\u660e\u6587\u89c4\u5b9a\u7684\u89c4\u5219\uff0c\u5b58\u5728\u9700\u8981\u4e0d\u65ad\u5b8c\u5584\u7684\u5c40\u9650\u6027\uff1b\u6f5c\u89c4\u5219\u662f\u65e0\u660e\u6587\u89c4\u5b9a\u7684\u89c4\u5219\uff0c\u7ea6\u5b9a\u4fd7\u6210\u65e0\u5c40\u9650\u6027\uff0c\u53ef\u5f25\u8865\u660e\u89c4\u5219\u4e0d\u8db3\u4e4b\u5904\uff1b\u5143\u89c4\u5219\u662f\u4e00\u79cd\u4ee5\u66b4\u529b\u7ade\u4e89\u89e3\u51b3\u95ee\u9898\u7684\u89c4\u5219\uff0c\u5584\u6076\u53c2\u534a\uff0c\u975e\u9053\u5fb7\u4e4b\u7406\u7684\u6587\u660e\u4e4b\u9053\u3002",
                            "平台协议", new OnDialogSureListener() {
                        @Override
                        public void onSure() {
                            // The flag is saved before the permission request, so acceptance is
                            // kept even if the app is closed during the permission prompt.
                            SharePreferenceUtil.getInstance().saveString("isAgree", "1").commit();
                            requestPermisson();
                        }
                    }, new OnDialogCancelListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                } else {
                    // Users who accepted earlier go straight to the permission request.
                    requestPermisson();
                }

            }
        }, 500);
    }

    /**
     * Both storage permissions are requested in one call and answered once, granted only when both
     * are. The only difference between a grant and a denial is the warning toast; both go on to
     * MainActivity and finish the splash so Back does not return here.
     */
    private void requestPermisson() {
        // A new RxPermissions is created from this activity on each call; the request and its
        // result are tied to this activity.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        } else {
                            // The toast is shown before startActivity and stays on screen while
                            // MainActivity opens.
                            ToastUtil.showMsg("某些权限未开，可能影响使用！");
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                });

    }
}
