/*
 * Connects DevideMoneyActivity to its layout. The constructor looks up each required view by id
 * and stores the typed ones in the activity's fields. It also wraps every clickable view in a
 * debouncing listener that forwards to click and keeps that view here so unbind can detach it. A
 * second call to unbind throws.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

/**
 * Binds DevideMoneyActivity's views and sends the back button and the three entries to
 * target.click(View). unbind() undoes both.
 */
public class DevideMoneyActivity_ViewBinding implements Unbinder {
  private DevideMoneyActivity target;

  private View ivCommonLeftView;

  private View llSyshbView;

  private View llFhjlView;

  private View llXycjView;

  @UiThread
  public DevideMoneyActivity_ViewBinding(DevideMoneyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevideMoneyActivity_ViewBinding(final DevideMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, so a view removed from the
    // layout breaks binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // Debouncing drops a second tap that arrives before the first is handled, so rapid taps do not
    // open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvSy = Utils.findRequiredViewAsType(source, R.id.tv_sy, "field 'tvSy'", TextView.class);
    // ll_syshb has no field in the activity. It is kept here only so that unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_syshb, "method 'click'");
    llSyshbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fhjl, "method 'click'");
    llFhjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xycj, "method 'click'");
    llXycjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevideMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvSy = null;

    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    llSyshbView.setOnClickListener(null);
    llSyshbView = null;
    llFhjlView.setOnClickListener(null);
    llFhjlView = null;
    llXycjView.setOnClickListener(null);
    llXycjView = null;
  }
}
