/*
 * Binds the salary chart activity's refreshable list and its refresh container to the activity's
 * fields, and clears them again on unbind, which may run only once. No click handlers are
 * attached, so unbind only nulls fields.
 */
package com.lordarix.task.moudle.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class SalaryChartActivity_ViewBinding implements Unbinder {
  private SalaryChartActivity target;

  @UiThread
  public SalaryChartActivity_ViewBinding(SalaryChartActivity target) {
    // Searching from the decor view covers the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalaryChartActivity_ViewBinding(SalaryChartActivity target, View source) {
    this.target = target;

    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcHome = null;
    target.refreshLayout = null;
  }
}
