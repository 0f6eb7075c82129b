/*
 * Binds the views of UseMoneyActivity to its fields and sends taps on iv_common_left,
 * tv_common_right and tv_ljsy to its click(View). These are the same three ids listed in that
 * method's @OnClick. Each clickable view is also kept in a private field so that unbind() can
 * remove its listener. The constructor needs the layout already in place, and a second call to
 * unbind() throws IllegalStateException.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class UseMoneyActivity_ViewBinding implements Unbinder {
  private UseMoneyActivity target;

  private View view7f090107;

  private View view7f0902c7;

  private View view7f0902fd;

  public UseMoneyActivity_ViewBinding(UseMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseMoneyActivity_ViewBinding(final UseMoneyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // iv_common_right is bound as a field only, with no listener, which matches its absence from
    // click's id list.
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tvCommonRight' and method 'click'");
    target.tvCommonRight = Utils.castView(view, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    view7f0902c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tvSy = Utils.findRequiredViewAsType(source, R.id.tv_sy, "field 'tvSy'", TextView.class);
    // The activity reads this field's text in click and userShb, so the view with id et_shb must
    // be an EditText, or the cast here throws.
    target.etShb = Utils.findRequiredViewAsType(source, R.id.et_shb, "field 'etShb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ljsy, "field 'tvLjsy' and method 'click'");
    target.tvLjsy = Utils.castView(view, R.id.tv_ljsy, "field 'tvLjsy'", TextView.class);
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UseMoneyActivity target = this.target;
    // target is null after the first unbind, so this check rejects repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;
    target.tvCommonRight = null;
    target.rlCommonTitle = null;
    target.tvSy = null;
    target.etShb = null;
    target.tvLjsy = null;

    // Detaching the listeners stops later taps from reaching an activity whose fields are now
    // null.
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f0902c7.setOnClickListener(null);
    view7f0902c7 = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
  }
}
