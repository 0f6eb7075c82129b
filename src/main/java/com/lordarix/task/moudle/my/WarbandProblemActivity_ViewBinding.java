/*
 * Binds WarbandProblemActivity's three header views and sends taps on the left icon to
 * click(View). The constructor's required lookups throw on a missing id, so binding follows
 * setContentView. unbind() nulls the fields and removes the listener, and throws if called twice.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class WarbandProblemActivity_ViewBinding implements Unbinder {
  private WarbandProblemActivity target;

  private View ivCommonLeftView;

  public WarbandProblemActivity_ViewBinding(WarbandProblemActivity target) {
    // Searches the decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public WarbandProblemActivity_ViewBinding(final WarbandProblemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // Debounced, so quick repeated taps trigger click(View) only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // The right icon is bound but has no click handler.
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    WarbandProblemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;

    // Removing the listener drops its reference to the activity.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
