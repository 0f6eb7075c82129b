/*
 * Connects IntegalMarketActivity's view fields and its click(View) handler to the views in its
 * layout. Each required id is looked up under source and cast to its field's type. The back view
 * and the rules row get a debouncing listener that forwards to target.click. The rules row has no
 * field and is stored only so that its listener can be removed later. unbind clears fields and
 * listeners once and throws if it is called again.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class IntegalMarketActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value means the bindings are already cleared.
     */
    private IntegalMarketActivity target;

    private View ivCommonLeftView;
    private View llJfgzView;

    public IntegalMarketActivity_ViewBinding(IntegalMarketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntegalMarketActivity_ViewBinding(final IntegalMarketActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
        target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
        ivCommonLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_integal = Utils.findRequiredViewAsType(source, R.id.tv_integal, "field 'tv_integal'", TextView.class);
        // Binds only the click method, so the view goes into llJfgzView and not into an activity
        // field.
        view = Utils.findRequiredView(source, R.id.ll_jfgz, "method 'click'");
        llJfgzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IntegalMarketActivity target = this.target;
        // A second unbind throws here, because the fields and stored views were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommonLeft = null;
        target.tvCommonTitle = null;
        target.rcHome = null;
        target.refreshLayout = null;
        target.tv_integal = null;

        // Detaching the listeners stops clicks from reaching the activity after unbinding.
        ivCommonLeftView.setOnClickListener(null);
        ivCommonLeftView = null;
        llJfgzView.setOnClickListener(null);
        llJfgzView = null;
    }
}
