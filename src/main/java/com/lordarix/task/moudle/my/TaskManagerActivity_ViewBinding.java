/*
 * Binds TaskManagerActivity's layout views to its fields and sends taps on the left header icon to
 * its click(View) method. The constructor looks each id up under a source view and assigns the
 * cast view to the activity's package-visible field. unbind() reverses this by nulling those
 * fields and removing the click listener. The layout must already be set when binding runs,
 * because every lookup is required.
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

public class TaskManagerActivity_ViewBinding implements Unbinder {
  private TaskManagerActivity target;

  private View ivCommonLeftView;

  public TaskManagerActivity_ViewBinding(TaskManagerActivity target) {
    // The decor view is searched here, so this form only works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public TaskManagerActivity_ViewBinding(final TaskManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    // Kept so unbind() can detach the listener later.
    ivCommonLeftView = view;
    // The debouncing listener lets only one of several rapid taps reach click(View).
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
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskManagerActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tabBottom = null;
    target.rcHome = null;
    target.refreshLayout = null;
    target.llRoot = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
