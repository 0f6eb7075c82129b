/*
 * Binds DevideHistoryActivity's four view fields to its layout and routes the back arrow's
 * debounced clicks to click(View). unbind releases the fields and that listener, and may run only
 * once.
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

public class DevideHistoryActivity_ViewBinding implements Unbinder {
  private DevideHistoryActivity target;

  private View ivCommonLeftView;

  public DevideHistoryActivity_ViewBinding(DevideHistoryActivity target) {
    // Looks views up under the decor view, which holds the content view set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public DevideHistoryActivity_ViewBinding(final DevideHistoryActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with an error naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These lookups are type-checked, so a view of the wrong class fails here rather than at first
    // use.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DevideHistoryActivity target = this.target;
    // Calling unbind a second time throws.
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
