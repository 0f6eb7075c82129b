/*
 * Butter Knife binding for MytTeamActivity. The constructor finds the back arrow, title, total
 * text, recycler and refresh layout under the source view and assigns them to the activity, with a
 * debouncing listener on the back arrow that calls target.click(View). unbind() nulls those fields
 * and the listener, and fails if run twice.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

/**
 * Binds MytTeamActivity's views from the source view and sends iv_common_left clicks to
 * target.click(View). unbind() undoes both.
 */
public class MytTeamActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which checks it to reject a second call.
   */
  private MytTeamActivity target;

  /**
   * Kept so unbind() can detach the listener from the same view.
   */
  private View ivCommonLeftView;

  @UiThread
  public MytTeamActivity_ViewBinding(MytTeamActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MytTeamActivity_ViewBinding(final MytTeamActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing, and castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // Debounced, so a rapid second tap does not call click again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvLjyj = Utils.findRequiredViewAsType(source, R.id.tv_ljyj, "field 'tvLjyj'", TextView.class);
    // castView inside findRequiredViewAsType throws if rc_home is not a RefreshRecyclerView.
    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MytTeamActivity target = this.target;
    // Rejects a repeat unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvLjyj = null;
    target.rcHome = null;
    target.refreshLayout = null;

    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
