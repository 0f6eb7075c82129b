package com.valrorex.lawyer.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.banzhi.statusmanager.StatusManager;
import com.google.gson.Gson;
import com.valrorex.lawyer.baselibrary.utils.StatusBarUtil;
import com.valrorex.lawyer.baselibrary.view.LoadProgressDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类: inflates getLayoutId(), binds its views, makes the progress dialog and the
 * StatusManager over getLayoutView(), then runs initData() once per view.
 */
public abstract class BaseFragment extends Fragment {
    public LoadProgressDialog mProgressDilog;
    public StatusManager helper;
    public Gson gson;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mProgressDilog = new LoadProgressDialog(getActivity());
        gson = new Gson();
        View layoutView = getLayoutView();
        if (layoutView != null) {
            helper = new StatusManager.Builder(getActivity()).setContentView(layoutView).build();
            helper.init(this);
        }
        initData();
        return view;
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    public View getLayoutView() {
        return null;
    }

    public void resetTittleHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(getActivity());
        view.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        mProgressDilog.dismiss();
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
