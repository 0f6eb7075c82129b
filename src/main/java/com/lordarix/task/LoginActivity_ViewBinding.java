/*
 * Connects LoginActivity to its layout. The constructor finds ivCommonLeft and the three login
 * buttons under the source view, and routes each button to target.click through a debouncing
 * listener. It keeps the button references so that unbind can detach their listeners and clear the
 * target's field, letting the activity and its views be released.
 */
package com.lordarix.task;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090300;

  private View view7f09035f;

  private View view7f090318;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is missing, and their message names the field or
    // method being bound.
    target.ivCommonLeft = Utils.findRequiredViewAsType(source, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'click'");
    view7f090300 = view;
    // Debouncing drops a click that arrives right after a handled one, so a quick double tap
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'click'");
    view7f09035f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_login, "method 'click'");
    view7f090318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;

    view7f090300.setOnClickListener(null);
    view7f090300 = null;
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;
  }
}
