/*
 * Connects AboutMoreActivity's annotated fields to the views in its layout. It routes clicks on
 * the back icon, the ll_dhspdd and ll_yjfk rows and ll_clear to the activity's click method. The
 * constructor needs every looked-up view to be present. unbind reverses the work by nulling the
 * fields and detaching the listeners, and may run only once.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class AboutMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private AboutMoreActivity target;

  /**
   * Clickable views are kept here as well, so unbind can detach their listeners after the
   * activity's fields have been cleared.
   */
  private View ivCommonLeftView;

  private View llDhspddView;

  private View llYjfkView;

  private View llClearView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public AboutMoreActivity_ViewBinding(AboutMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutMoreActivity_ViewBinding(final AboutMoreActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // The debounced listener drops repeat clicks that arrive in quick succession, so a fast double
    // tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tvVerName = Utils.findRequiredViewAsType(source, R.id.tv_ver_name, "field 'tvVerName'", TextView.class);
    target.tvMemeory = Utils.findRequiredViewAsType(source, R.id.tv_memeory, "field 'tvMemeory'", TextView.class);
    target.tvVerUpdate = Utils.findRequiredViewAsType(source, R.id.tv_ver_update, "field 'tvVerUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dhspdd, "field 'llDhspdd' and method 'click'");
    target.llDhspdd = Utils.castView(view, R.id.ll_dhspdd, "field 'llDhspdd'", LinearLayout.class);
    llDhspddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yjfk, "field 'llYjfk' and method 'click'");
    target.llYjfk = Utils.castView(view, R.id.ll_yjfk, "field 'llYjfk'", LinearLayout.class);
    llYjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ll_clear has no field in the activity, only a click handler, so just the listener is
    // attached and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'click'");
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMoreActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;
    target.tvCommonRight = null;
    target.rlCommonTitle = null;
    target.tvVerName = null;
    target.tvMemeory = null;
    target.tvVerUpdate = null;
    target.llDhspdd = null;
    target.llYjfk = null;

    // Listeners are removed so the views no longer reach the activity through them.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    llDhspddView.setOnClickListener(null);
    llDhspddView = null;
    llYjfkView.setOnClickListener(null);
    llYjfkView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
  }
}
