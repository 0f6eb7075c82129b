/*
 * Binds RealNameAuthenticationActivity's views by id and routes taps on the back button, both
 * photo slots and the submit button to its click method. Each lookup in the constructor assigns
 * the view to the matching activity field. The four clickable views are also kept here, so unbind
 * can detach their listeners after nulling the activity fields. unbind may run only once per
 * instance.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationActivity target;

  /**
   * The view fields hold only the clickable views, so unbind can remove their listeners. The
   * number in each name is used as it stands.
   */
  private View view2131296519;

  private View view2131296559;

  private View view2131296527;

  private View view2131297081;

  /**
   * Uses the window's decor view as the root, so every id below must exist somewhere in the
   * activity's inflated layout.
   */
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description string passed with each lookup names the field or method it serves and is used
   * in the error raised when a required view is missing.
   */
  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    view2131296519 = view;
    // Butterknife's DebouncingOnClickListener drops a tap that follows too closely on another,
    // which keeps a double tap on submit from sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zm, "field 'ivZm' and method 'click'");
    target.ivZm = Utils.castView(view, R.id.iv_zm, "field 'ivZm'", ImageView.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fm, "field 'ivFm' and method 'click'");
    target.ivFm = Utils.castView(view, R.id.iv_fm, "field 'ivFm'", ImageView.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // tv_sure has no field on the activity, so this view is only looked up to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'click'");
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the activity's view references and listeners so the bound views no longer call back
   * into the activity.
   */
  @Override
  public void unbind() {
    RealNameAuthenticationActivity target = this.target;
    // Clearing this.target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tv3 = null;
    target.ivZm = null;
    target.tv6 = null;
    target.ivFm = null;
    target.etName = null;
    target.etNum = null;

    // Listeners are removed before the stored views are dropped, because these fields are the only
    // references kept to the clickable views.
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
  }
}
