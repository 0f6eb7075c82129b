/*
 * Binds ChooseAddressActivity's fields to views in its layout. Three clickable views share one
 * click(View) method, which tells them apart by id: the back arrow, the confirm button and the
 * top-right text. Each clickable view is also kept in its own field, so unbind can detach its
 * listener after the activity's fields are cleared. unbind works once and throws if it is called
 * again.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  private View ivCommonLeftView;

  private View tvAddView;

  private View tvCommonRightView;

  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
    // This form searches from the window's decor view, so the content view must already be set
    // when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAddressActivity_ViewBinding(final ChooseAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description, naming both field and method, when the id is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // The debounced listener filters out rapid repeat clicks, so a quick double tap does not run
    // click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'click'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tvCommonRight' and method 'click'");
    target.tvCommonRight = Utils.castView(view, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    tvCommonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local and the field is cleared first, so a repeated unbind hits
    // the check above.
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.rcHome = null;
    target.refreshLayout = null;
    target.tvAdd = null;
    target.tvCommonRight = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // just above.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvCommonRightView.setOnClickListener(null);
    tvCommonRightView = null;
  }
}
