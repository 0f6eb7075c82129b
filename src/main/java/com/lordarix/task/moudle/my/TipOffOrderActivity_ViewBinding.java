/*
 * Connects TipOffOrderActivity's fields to the views of its layout and forwards taps on the left
 * header icon to click(View). Each required lookup under the source view throws if its id is
 * missing, so the binding must be created after the layout is set. unbind() nulls every bound
 * field and removes the one click listener, and throws if called a second time.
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

public class TipOffOrderActivity_ViewBinding implements Unbinder {
  private TipOffOrderActivity target;

  private View ivCommonLeftView;

  public TipOffOrderActivity_ViewBinding(TipOffOrderActivity target) {
    // Uses the window's decor view, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public TipOffOrderActivity_ViewBinding(final TipOffOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    // Stored so unbind() can clear its click listener.
    ivCommonLeftView = view;
    // Debounced, so rapid repeated taps reach click(View) only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tabBottom'", EnhanceTabLayout.class);
    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each findRequiredViewAsType both finds and casts, failing on a missing id or wrong view
    // type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TipOffOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call throw.
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tabBottom = null;
    target.rcHome = null;
    target.refreshLayout = null;
    target.llRoot = null;

    // Detaching the listener releases its hold on the activity.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
