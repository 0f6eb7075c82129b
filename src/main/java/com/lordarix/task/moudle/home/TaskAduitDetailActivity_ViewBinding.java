/*
 * Binds views from a task detail layout to fields of TaskAduitDetailActivity and routes clicks on
 * seven of them to its single click method. The constructors look up each view by resource id
 * under a source view, cast it, and store it on the activity. For each clickable view, they also
 * keep a private reference and attach a debouncing listener. unbind reverses all of this: it
 * clears the activity fields, detaches the seven listeners and drops the references, so it may run
 * only once per binding.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.EditText;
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

public class TaskAduitDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the bindings as already cleared.
   */
  private TaskAduitDetailActivity target;

  /**
   * Clickable views are held here as well as on the activity, so unbind can still reach them to
   * remove listeners after the activity fields are nulled.
   */
  private View view7f09009c;

  private View view7f090154;

  private View view7f0901ea;

  private View view7f090159;

  private View view7f090140;

  private View view7f09018d;

  private View view7f0901a9;

  public TaskAduitDetailActivity_ViewBinding(TaskAduitDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public TaskAduitDetailActivity_ViewBinding(final TaskAduitDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is absent from the
    // source. Binding then stops at that view, leaving the fields assigned before it set and the
    // rest unset.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    view7f09009c = view;
    // Every clickable view forwards to the same click method, which receives the clicked view and
    // so must tell the views apart itself, for example by id; the debouncing base drops clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // Views that have no click handler are found and type-checked in one step and are not kept in
    // this class.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'click'");
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    // tvSure shares the click path of the title-bar icons above, so click must distinguish it from
    // them.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'click'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f0901ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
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
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'click'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'click'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view7f09018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The entry field is only bound here; no text or focus listener is attached to it.
    target.etSubmit = Utils.findRequiredViewAsType(source, R.id.et_submit, "field 'etSubmit'", EditText.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPtyhyj = Utils.findRequiredViewAsType(source, R.id.tv_ptyhyj, "field 'tvPtyhyj'", TextView.class);
    target.tvPtyhyjs = Utils.findRequiredViewAsType(source, R.id.tv_ptyhyjs, "field 'tvPtyhyjs'", TextView.class);
    target.llSmrz = Utils.findRequiredViewAsType(source, R.id.ll_smrz, "field 'llSmrz'", LinearLayout.class);
    // The description names only the method, so this view is never stored on the activity.
    // view7f0901a9 is therefore the only reference unbind has for removing its listener.
    view = Utils.findRequiredView(source, R.id.ll_lxsj, "method 'click'");
    view7f0901a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TaskAduitDetailActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so any later call sees the bindings as cleared even if a step
    // below fails.
    this.target = null;

    // A local copy of target is used, because this.target is already null at this point.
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
    target.tvCancel = null;
    target.llBottom = null;
    target.tvOpen = null;
    target.tvCopy = null;
    target.etSubmit = null;
    target.tvEndTime = null;
    target.tvPtyhyj = null;
    target.tvPtyhyjs = null;
    target.llSmrz = null;

    // Listeners are detached through the stored references. Each anonymous listener captures the
    // activity, so a listener left attached would keep the activity reachable from its view.
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f0901ea.setOnClickListener(null);
    view7f0901ea = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f09018d.setOnClickListener(null);
    view7f09018d = null;
    // ll_lxsj's listener is removed here even though no activity field was ever set for that view.
    view7f0901a9.setOnClickListener(null);
    view7f0901a9 = null;
  }
}
