/*
 * Binds an IncomeStatementActivity to its layout. The constructor finds each required view by id,
 * casts it into the matching activity field, and wires a debounced click on the back icon to the
 * activity's click method. unbind may run once: it nulls those eight fields and removes the one
 * listener, and a second call throws IllegalStateException. The one-argument form searches the
 * window's decor view, so the content view must already be set.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.lordarix.task.view.EnhanceTabLayout;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class IncomeStatementActivity_ViewBinding implements Unbinder {
  private IncomeStatementActivity target;

  /**
   * Only the back icon gets a listener, so it is the only view kept here for unbind to detach.
   */
  private View ivCommonLeftView;

  public IncomeStatementActivity_ViewBinding(IncomeStatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeStatementActivity_ViewBinding(final IncomeStatementActivity target, View source) {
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
    // The remaining views are looked up and cast in one step, so a missing id or a view of another
    // type fails at binding time rather than later in initData.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tabBottom'", EnhanceTabLayout.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeStatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tabBottom = null;
    target.ivCommonRight = null;
    target.tvCommonRight = null;
    target.rlCommonTitle = null;
    target.rcHome = null;
    target.refreshLayout = null;

    // The listener is removed last, after the activity's fields are cleared, which is why this
    // view is kept in its own field.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
