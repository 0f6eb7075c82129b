/*
 * Connects AuthoritativeTaskActivity's bound fields and click handler to the views of its layout,
 * and releases them again. The constructor looks up each required id and stores it in the matching
 * field. It gives the back arrow a debouncing listener that calls click(View). unbind may run
 * once, after which the fields and the listener are cleared.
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

public class AuthoritativeTaskActivity_ViewBinding implements Unbinder {
  private AuthoritativeTaskActivity target;

  private View ivCommonLeftView;

  public AuthoritativeTaskActivity_ViewBinding(AuthoritativeTaskActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthoritativeTaskActivity_ViewBinding(final AuthoritativeTaskActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup fails here with an error whose text names both the field
    // and the method.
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
  }

  @Override
  public void unbind() {
    AuthoritativeTaskActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.rcHome = null;
    target.refreshLayout = null;

    // The listener is removed from the kept view so the released activity receives no more clicks.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
