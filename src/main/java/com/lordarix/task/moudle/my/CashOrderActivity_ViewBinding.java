/*
 * Connects CashOrderActivity's fields to its layout views and gives the back icon a debouncing
 * click listener that calls the activity's click(View). unbind() nulls the four fields and removes
 * that listener, and a second call throws.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class CashOrderActivity_ViewBinding implements Unbinder {
    private CashOrderActivity target;

    /**
     * Kept so unbind() can remove the back icon's listener.
     */
    private View view2131296519;

    public CashOrderActivity_ViewBinding(CashOrderActivity target) {
        // Uses the window decor view, so the layout must already be inflated, or the required
        // lookups throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    public CashOrderActivity_ViewBinding(final CashOrderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
        target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
        view2131296519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        // rcHome and refreshLayout must exist in the layout, because the activity's list and
        // refresh code uses both.
        target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CashOrderActivity target = this.target;
        // Clearing target first makes repeated unbind() calls fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommonLeft = null;
        target.tvCommonTitle = null;
        target.rcHome = null;
        target.refreshLayout = null;

        view2131296519.setOnClickListener(null);
        view2131296519 = null;
    }
}
