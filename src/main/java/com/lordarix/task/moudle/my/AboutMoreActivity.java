/*
 * Shows the about screen: the installed version name, the current cache size, and rows that clear
 * the cache, open feedback and check for updates. An update check posts to the version endpoint.
 * When UpdateManager judges the returned version newer, an UpdateDialog offers the download, and
 * mHander passes download progress into an UpdateProgressDialog. After the download on Android 8.0
 * and later, installation either runs at once or waits for the user to grant permission to install
 * unknown apps. In that case paths and isForm carry the file and the pending state over to
 * onActivityResult.
 */
package com.lordarix.task.moudle.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.MyApplication;
import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;
import com.lordarix.task.moudle.home.FeedBackActivity;
import com.lordarix.task.support.OnDialogSureListener;
import com.lordarix.task.update.UpdateBean;
import com.lordarix.task.update.UpdateDialog;
import com.lordarix.task.update.UpdateManager;
import com.lordarix.task.update.UpdateProgressDialog;
import com.lordarix.task.utils.AppUtils;
import com.lordarix.task.utils.CleanDataUtils;
import com.lordarix.task.utils.ToastUtil;
import com.valrorex.lawyer.baselibrary.HttpUtils;
import com.valrorex.lawyer.baselibrary.OnDownloadListener;
import com.valrorex.lawyer.moudlelibrary.http.HttpCallBack;

import java.io.File;
import java.util.Objects;

public class AboutMoreActivity extends BaseMoudleActivity {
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
    @BindView(R.id.tv_ver_name)
    TextView tvVerName;
    @BindView(R.id.tv_memeory)
    TextView tvMemeory;
    @BindView(R.id.tv_ver_update)
    TextView tvVerUpdate;
    @BindView(R.id.ll_dhspdd)
    LinearLayout llDhspdd;
    @BindView(R.id.ll_yjfk)
    LinearLayout llYjfk;
    /**
     * Created anew each time the user accepts an update; the download callbacks and mHander all
     * expect it to be set before the download starts.
     */
    private UpdateProgressDialog progressDialog;

    @Override
    public void initData() {
        tvCommonTitle.setText("关于更多");
        // Both version labels show the same installed version name with a V prefix, e.g. 1.2.0
        // becomes V1.2.0.
        tvVerName.setText("V" + AppUtils.getVerName(this));
        tvVerUpdate.setText("V" + AppUtils.getVerName(this));
        // Any exception while measuring the cache is only printed, so the label keeps its layout
        // text.
        try {
            String memory = CleanDataUtils.getTotalCacheSize(this);
            tvMemeory.setText(memory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_common_left, R.id.ll_yjfk, R.id.ll_clear, R.id.ll_dhspdd})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_common_left:
                finish();
                break;
            case R.id.ll_clear:
                // The cache is cleared only after the user confirms; the size is then read again
                // so the label shows what remains rather than the earlier value.
                showTipsDialog("是否清理缓存？", new OnDialogSureListener() {
                    @Override
                    public void onSure() {
                        CleanDataUtils.clearAllCache(Objects.requireNonNull(AboutMoreActivity.this));
                        String memory = CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(AboutMoreActivity.this));
                        tvMemeory.setText(memory);
                    }
                });

                break;
            case R.id.ll_dhspdd:
                // The loading dialog opened here is dismissed in both the success and the error
                // callback of checkVersion.
                mProgressDilog.show();
                checkVersion();
                break;
            case R.id.ll_yjfk:
                Intent intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
        }
    }

    public void checkVersion() {
        HttpUtils.with(this)
                .post()
                .url("https://api.example/v1/version/findVersionA")
                .execute(new HttpCallBack<UpdateBean>() {
                    @Override
                    public void onSuccess(UpdateBean bean) {
                        mProgressDilog.dismiss();
                        // Only code "1" is acted on; any other code just closes the loading dialog
                        // with no message to the user.
                        if (bean.getCode().equals("1")) {
                            // The server's version text is parsed as an integer and handed to
                            // UpdateManager, which decides whether it is newer than the installed
                            // one; text that is not a number makes parseInt throw
                            // NumberFormatException.
                            if (UpdateManager.getInatance().checkVersion(AboutMoreActivity.this, Integer.parseInt(bean.getData().getVersion()))) {
                                showUpdateDialog(bean.getData());
                            } else {
                                showTipDialog("已经是最新版本！");
                            }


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
     * Builds the update prompt from the server's content and version name; accepting it replaces
     * the prompt with a progress dialog and starts the download.
     */
    private void showUpdateDialog(UpdateBean.DataBean data) {
        UpdateDialog dialog = new UpdateDialog(this, true);
        dialog.setContent(data.getUpdateContent());
        dialog.setVersionName(data.getVersionName());
        dialog.setOnUpdateClickListener(new UpdateDialog.OnUpdateClickListener() {
            @Override
            public void onUpdate() {
                dialog.dismiss();
                progressDialog = new UpdateProgressDialog(AboutMoreActivity.this);
                progressDialog.show();
                downloadFile(data.getDownloadLink());

            }
        });
        dialog.show();
    }

    /**
     * Absolute path of the last downloaded package, kept so onActivityResult can install it once
     * the permission screen returns.
     */
    private String paths = "";

    private void downloadFile(String downloadLink) {
        // The package is saved as task.apk in a task folder at the root of external storage.
        String savePath = Environment.getExternalStorageDirectory() +
                File.separator + "task";
        MyApplication.isDownLoad = true;
        try {
            // The package is fetched over HTTPS, as the version reply is, even when its link says http.
            HttpUtils.with(this).download(downloadLink.replaceFirst("^http://", "https://"), savePath, "task.apk", new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    paths = file.getAbsolutePath();
                    progressDialog.dismiss();
                    // From Android 8.0 installing needs this app's unknown-sources grant; without
                    // it the settings screen for this package opens and installation waits for
                    // onActivityResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                        if (!haveInstallPermission) {
                            //没有权限的话，先申请权限
                            isForm = true;
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 10086);
                        } else {
                            UpdateManager.getInatance().installApk(AboutMoreActivity.this, file);
                        }
                    } else {
                        UpdateManager.getInatance().installApk(AboutMoreActivity.this, file);
                    }
                }

                @Override
                public void onDownloading(int progress) {
                    // Progress travels as a message with what 111, so the dialog is updated on the
                    // thread that owns mHander, whatever thread reports the progress.
                    Message message = mHander.obtainMessage();
                    message.arg1 = progress;
                    message.what = 111;
                    mHander.sendMessage(message);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    progressDialog.dismiss();
                    Log.i("tag", "下载失败====" + e.getMessage());
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the download, such as one from a malformed link,
            // is reported as a bad address and the progress dialog is closed.
            ToastUtil.showMsg("下载地址不正确！");
            progressDialog.dismiss();
        }

    }

    /**
     * True only while the install-permission screen opened by downloadFile is pending;
     * onActivityResult ignores results while it is false and clears it after handling one.
     */
    private boolean isForm;
    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * created the activity.
     */
    private Handler mHander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 111) {
                progressDialog.setProgress(msg.arg1);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isForm) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                // 10086 is the same request code that downloadFile passes to
                // startActivityForResult; the install uses the path saved in paths.
                if (requestCode == 10086) {
                    //安装应用
                    UpdateManager.getInatance().installApk(this, new File(paths));
                }
            } else {
                // If the user comes back without granting the permission, only this toast is shown
                // and the downloaded file is left in place.
                ToastUtil.showMsg("Android8.0必须打开允许安装未知应用权限才能自动安装！");
            }
        }
        isForm = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_more;
    }
}
