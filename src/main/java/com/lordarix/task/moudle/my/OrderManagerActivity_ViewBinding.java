/*
 * Connects OrderManagerActivity to its views. The constructor looks up each id under a root view,
 * stores the two header fields on the activity, and routes clicks on four views to the activity's
 * click method. unbind reverses all of it. Each clickable view is also kept in a field here so
 * that unbind can detach its listener later.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class OrderManagerActivity_ViewBinding implements Unbinder {
  private OrderManagerActivity target;

  private View ivCommonLeftView;

  private View llDhspddView;

  private View llWqjbView;

  private View llTxddView;

  public OrderManagerActivity_ViewBinding(OrderManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderManagerActivity_ViewBinding(final OrderManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after the first one, so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dhspdd, "method 'click'");
    llDhspddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wqjb, "method 'click'");
    llWqjbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_txdd, "method 'click'");
    llTxddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderManagerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;

    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    llDhspddView.setOnClickListener(null);
    llDhspddView = null;
    llWqjbView.setOnClickListener(null);
    llWqjbView = null;
    llTxddView.setOnClickListener(null);
    llTxddView = null;
  }
}
