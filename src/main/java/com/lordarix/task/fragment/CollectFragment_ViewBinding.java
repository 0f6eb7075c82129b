/*
 * Connects CollectFragment's six view fields to the views of its layout and clears them again. The
 * constructor looks up each id in source with ButterKnife's findRequiredViewAsType, which fails
 * when a view is missing or of another class, and stores the result in the matching field. unbind
 * sets the same six fields to null.
 */
package com.lordarix.task.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.lordarix.task.view.EnhanceTabLayout;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class CollectFragment_ViewBinding implements Unbinder {
    private CollectFragment target;

    public CollectFragment_ViewBinding(CollectFragment target, View source) {
        this.target = target;

        target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivCommonLeft = Utils.findRequiredViewAsType(source, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tabBottom'", EnhanceTabLayout.class);
        target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectFragment target = this.target;
        // unbind works only once: the first call nulls target, so any later call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcHome = null;
        target.refreshLayout = null;
        target.ivCommonLeft = null;
        target.tvCommonTitle = null;
        target.tabBottom = null;
        target.tvZw = null;
    }
}
