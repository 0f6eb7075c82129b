package com.valrorex.lawyer.baselibrary.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.banzhi.statusmanager.StatusManager;
import com.google.gson.Gson;
import com.valrorex.lawyer.baselibrary.ActivityManager;
import com.valrorex.lawyer.baselibrary.utils.StatusBarUtil;
import com.valrorex.lawyer.baselibrary.view.LoadProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类: sets the layout of getLayoutId(), binds its views, makes the progress dialog, and
 * puts getLayoutView() (when not null) under a StatusManager, before initData() runs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public LoadProgressDialog mProgressDilog;
    public StatusManager helper;
    public Gson gson;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        mUnbinder = ButterKnife.bind(this);
        mProgressDilog = new LoadProgressDialog(this);
        gson = new Gson();
        ActivityManager.getInstance().attach(this);
        View layoutView = getLayoutView();
        if (layoutView != null) {
            helper = new StatusManager.Builder(this).setContentView(layoutView).build();
            helper.init(this);
        }
        initData();
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    /** The view the empty view stands in for; null for none. */
    public View getLayoutView() {
        return null;
    }

    /** Sets the status-bar spacer's height to the status bar's. */
    public void resetTittleHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(this);
        view.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        mProgressDilog.dismiss();
        ActivityManager.getInstance().detach(this);
        super.onDestroy();
        mUnbinder.unbind();
    }
}
