/*
 * Wires AuditTaskActivity to its layout by finding each required view by id under the given root
 * and casting it into the matching activity field. Clicks on the back icon are routed to
 * click(View) through a debouncing listener. unbind clears those fields and the listener again,
 * and it may be called only once.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.lordarix.task.view.EnhanceTabLayout;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class AuditTaskActivity_ViewBinding implements Unbinder {
  private AuditTaskActivity target;

  private View ivCommonLeftView;

  /**
   * With no root given, looks views up under the activity window's decor view, so the content view
   * must already be set.
   */
  public AuditTaskActivity_ViewBinding(AuditTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditTaskActivity_ViewBinding(final AuditTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    // Kept so that unbind can remove the click listener from the same view.
    ivCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tabBottom'", EnhanceTabLayout.class);
    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuditTaskActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tabBottom = null;
    target.rcHome = null;
    target.refreshLayout = null;
    target.llRoot = null;

    // Clears the back icon's listener so the view no longer points at the activity after
    // unbinding.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
