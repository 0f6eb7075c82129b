/*
 * Wires the views of a TaskDetailActivity to its fields and sends taps on five views to its one
 * click(View) method. The two-argument constructor finds each view by id under the given root,
 * casts it to the field's type and stores it on the target. The one-argument constructor uses the
 * activity window's decor view as that root. Each view that gets a listener is also kept in a
 * private field so that unbind() can detach it later. unbind() nulls every bound field, clears the
 * listeners and throws if called again.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RoundImageView;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind() sets it to null, which is how a repeated
   * unbind is detected.
   */
  private TaskDetailActivity target;

  /**
   * Kept only so that unbind() can remove this view's click listener; the other View fields below
   * serve the same purpose.
   */
  private View view7f090107;

  private View view7f090108;

  private View view7f090339;

  private View view7f09015b;

  private View view7f09015c;

  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // The whole window's decor view is the search root, so the activity's content view must
    // already be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and the
    // method, so the error says what was being bound.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    view7f090107 = view;
    // The debouncing listener calls doClick, which passes the tapped view to target.click so the
    // activity can tell by id which view was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'click'");
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    view7f090108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'click'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserLevlel = Utils.findRequiredViewAsType(source, R.id.iv_user_levlel, "field 'ivUserLevlel'", ImageView.class);
    target.rcTask = Utils.findRequiredViewAsType(source, R.id.rc_task, "field 'rcTask'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRwbh = Utils.findRequiredViewAsType(source, R.id.tv_rwbh, "field 'tvRwbh'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvYz = Utils.findRequiredViewAsType(source, R.id.tv_yz, "field 'tvYz'", TextView.class);
    target.tvSy = Utils.findRequiredViewAsType(source, R.id.tv_sy, "field 'tvSy'", TextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.tvPtyhyj = Utils.findRequiredViewAsType(source, R.id.tv_ptyhyj, "field 'tvPtyhyj'", TextView.class);
    target.tvPtyhyjs = Utils.findRequiredViewAsType(source, R.id.tv_ptyhyjs, "field 'tvPtyhyjs'", TextView.class);
    target.llSmrz = Utils.findRequiredViewAsType(source, R.id.ll_smrz, "field 'llSmrz'", LinearLayout.class);
    // ll_lq and ll_lxsj are bound only for clicks; no activity field holds them, so the only
    // references to them are the private View fields.
    view = Utils.findRequiredView(source, R.id.ll_lq, "method 'click'");
    view7f09015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lxsj, "method 'click'");
    view7f09015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second unbind() finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, so any later call fails the check above.
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;
    target.tvCommonRight = null;
    target.rlCommonTitle = null;
    target.tvSure = null;
    target.ivPhoto = null;
    target.tvUserName = null;
    target.ivUserLevlel = null;
    target.rcTask = null;
    target.tvTitle = null;
    target.tvRwbh = null;
    target.tvType = null;
    target.tvYz = null;
    target.tvSy = null;
    target.tvDz = null;
    target.tvPtyhyj = null;
    target.tvPtyhyjs = null;
    target.llSmrz = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, so these
    // views no longer keep it reachable.
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f09015c.setOnClickListener(null);
    view7f09015c = null;
  }
}
