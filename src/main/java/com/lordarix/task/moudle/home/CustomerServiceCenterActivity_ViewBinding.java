/*
 * Attaches CustomerServiceCenterActivity's fields and click handler to its layout, and detaches
 * them again. The constructor resolves five field views and four clickable ids. The clickable ones
 * are iv_common_left, tv_copy_wx, tv_copy_qq and tv_call; each gets a debouncing listener that
 * calls click(View), which tells them apart by id. Each clickable view is kept in a field so
 * unbind can remove its listener.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RoundImageView;

public class CustomerServiceCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private CustomerServiceCenterActivity target;

  private View ivCommonLeftView;

  private View tvCopyWxView;

  private View tvCopyQqView;

  private View tvCallView;

  public CustomerServiceCenterActivity_ViewBinding(CustomerServiceCenterActivity target) {
    // Looks views up under the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceCenterActivity_ViewBinding(final CustomerServiceCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Both the field and the click method need this view, and the error text names both if it is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
    target.rcKf = Utils.findRequiredViewAsType(source, R.id.rc_kf, "field 'rcKf'", RecyclerView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", RoundImageView.class);
    // These ids have no field in the activity. Only their views are kept here, so unbind can clear
    // the listeners.
    view = Utils.findRequiredView(source, R.id.tv_copy_wx, "method 'click'");
    tvCopyWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_qq, "method 'click'");
    tvCopyQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'click'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceCenterActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvZw = null;
    target.rcKf = null;
    target.ivTop = null;

    // The listeners are removed from the kept views after the fields are cleared, so no click
    // reaches the released activity.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    tvCopyWxView.setOnClickListener(null);
    tvCopyWxView = null;
    tvCopyQqView.setOnClickListener(null);
    tvCopyQqView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
