/*
 * Binds the views of a TaskCommitDetailActivity layout to the activity's fields with ButterKnife
 * and sends clicks on seven of them to the activity's single click(View) handler. The constructor
 * finds each id under a source view, casts it to the field's type and keeps the clickable views in
 * private fields. unbind later clears every activity field and detaches those seven listeners.
 * Each must run once and in that order, since a second unbind throws.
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

public class TaskCommitDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private TaskCommitDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same holds for the six view
   * fields below.
   */
  private View viewIvCommonLeft;

  private View viewIvCommonRight;

  private View viewTvSure;

  private View viewTvCancel;

  private View viewTvOpen;

  private View viewTvCopy;

  private View viewLlLxsj;

  /**
   * Searches from the window's decor view, so every bound id must exist somewhere in the
   * activity's content.
   */
  public TaskCommitDetailActivity_ViewBinding(TaskCommitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskCommitDetailActivity_ViewBinding(final TaskCommitDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description, naming the field and the method, if the id is not found. A
    // layout missing this view stops binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    viewIvCommonLeft = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views with no click binding are found and cast in one call. A view of the wrong type fails
    // here, with the field name in the message.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'click'");
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    viewIvCommonRight = view;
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
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // RoundImageView comes from the base library, and the cast needs the layout's view to be that
    // class or a subclass.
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
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'click'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    viewTvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'click'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etSubmit = Utils.findRequiredViewAsType(source, R.id.et_submit, "field 'etSubmit'", EditText.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPtyhyj = Utils.findRequiredViewAsType(source, R.id.tv_ptyhyj, "field 'tvPtyhyj'", TextView.class);
    target.tvPtyhyjs = Utils.findRequiredViewAsType(source, R.id.tv_ptyhyjs, "field 'tvPtyhyjs'", TextView.class);
    target.llSmrz = Utils.findRequiredViewAsType(source, R.id.ll_smrz, "field 'llSmrz'", LinearLayout.class);
    // This view has no field in the activity, only a click binding, so it is found but never cast.
    // The reference is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.ll_lxsj, "method 'click'");
    viewLlLxsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before nulling the field lets the rest of the method still reach
    // the activity's fields.
    TaskCommitDetailActivity target = this.target;
    // A second call finds target already null and throws before touching the listener fields,
    // which would be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references stops it from holding the view tree after unbinding.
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

    // Removing each listener drops the anonymous listener, which holds the activity through the
    // captured target.
    viewIvCommonLeft.setOnClickListener(null);
    viewIvCommonLeft = null;
    viewIvCommonRight.setOnClickListener(null);
    viewIvCommonRight = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewLlLxsj.setOnClickListener(null);
    viewLlLxsj = null;
  }
}
