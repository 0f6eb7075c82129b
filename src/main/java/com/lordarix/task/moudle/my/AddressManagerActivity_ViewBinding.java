/*
 * Connects AddressManagerActivity's fields and clicks to its layout. The constructor looks up each
 * required view by id, casts it into the target's fields and routes the back and add buttons to
 * click(View). unbind reverses this once by nulling the fields and listeners; a second call throws
 * because target is already null.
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

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  private View ivCommonLeftView;

  private View addView;

  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // The debounced listener lets repeated quick taps reach click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_add has a click binding but no field, so addView is its only reference, kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'click'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.rcHome = null;
    target.refreshLayout = null;

    // Detaching the listeners drops their captured reference to target, so the activity is not
    // held after unbind.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
