/*
 * Connects AliPayActivity's layout to its fields and click handler. The constructor finds each
 * required view by id and casts it into the matching field. For the back button, the confirm
 * button and both payment choice rows, it also installs a debounced listener that calls
 * click(View). Those four clickable views are kept separately so unbind can detach their listeners
 * after nulling the fields. unbind may run only once: it clears target and throws on a second
 * call.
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

public class AliPayActivity_ViewBinding implements Unbinder {
  private AliPayActivity target;

  private View ivCommonLeftView;

  private View tvSureView;

  private View llZfbChooseView;

  private View llWxChooseView;

  public AliPayActivity_ViewBinding(AliPayActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AliPayActivity_ViewBinding(final AliPayActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception findRequiredView throws when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // All four listeners call the same click(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without click bindings are looked up and cast in a single step.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'click'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The check icons are bound as fields only; clicks go to their containing ll_zfb_choose and
    // ll_wx_choose rows.
    target.ivZfbChoose = Utils.findRequiredViewAsType(source, R.id.iv_zfb_choose, "field 'ivZfbChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb_choose, "field 'llZfbChoose' and method 'click'");
    target.llZfbChoose = Utils.castView(view, R.id.ll_zfb_choose, "field 'llZfbChoose'", LinearLayout.class);
    llZfbChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivWxChoose = Utils.findRequiredViewAsType(source, R.id.iv_wx_choose, "field 'ivWxChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_choose, "field 'llWxChoose' and method 'click'");
    target.llWxChoose = Utils.castView(view, R.id.ll_wx_choose, "field 'llWxChoose'", LinearLayout.class);
    llWxChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AliPayActivity target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity stops holding its views.
    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;
    target.tvCommonRight = null;
    target.rlCommonTitle = null;
    target.tvMoney = null;
    target.tvSure = null;
    target.ivZfbChoose = null;
    target.llZfbChoose = null;
    target.ivWxChoose = null;
    target.llWxChoose = null;

    // Detaching each listener drops its captured reference to target, so the activity is not held
    // after unbind.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    llZfbChooseView.setOnClickListener(null);
    llZfbChooseView = null;
    llWxChooseView.setOnClickListener(null);
    llWxChooseView = null;
  }
}
