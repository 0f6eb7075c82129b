/*
 * Binds the activity's views by resource id from a root view and sends clicks on the back icon to
 * the activity's click method. unbind clears those fields and the listener, and it may run only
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
import com.lordarix.task.view.EnhanceTabLayout;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class ShouZhiHistoryActivity_ViewBinding implements Unbinder {
  private ShouZhiHistoryActivity target;

  private View ivCommonLeftView;

  public ShouZhiHistoryActivity_ViewBinding(ShouZhiHistoryActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShouZhiHistoryActivity_ViewBinding(final ShouZhiHistoryActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent, so a layout without the back icon
    // fails here.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap calls click once.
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
  }

  @Override
  public void unbind() {
    ShouZhiHistoryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tabBottom = null;
    target.rcHome = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
