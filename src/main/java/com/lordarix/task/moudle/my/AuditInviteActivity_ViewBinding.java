/*
 * Connects AuditInviteActivity's view fields to the views found by id under a source view, and
 * routes clicks on the back arrow to click(View) through a debouncing listener. All binding
 * happens in the constructor, which throws if a required view is missing. unbind reverses it by
 * clearing the fields and the listener, and it may run only once per binding.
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

public class AuditInviteActivity_ViewBinding implements Unbinder {
  private AuditInviteActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view after the activity's field has
   * been cleared.
   */
  private View viewIvCommonLeft;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public AuditInviteActivity_ViewBinding(AuditInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditInviteActivity_ViewBinding(final AuditInviteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    viewIvCommonLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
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
    AuditInviteActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tabBottom = null;
    target.rcHome = null;
    target.refreshLayout = null;
    target.llRoot = null;

    viewIvCommonLeft.setOnClickListener(null);
    viewIvCommonLeft = null;
  }
}
