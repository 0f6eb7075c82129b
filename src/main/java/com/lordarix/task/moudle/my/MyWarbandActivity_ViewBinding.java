/*
 * Butter Knife binding for MyWarbandActivity. The constructor finds eight views under the source
 * view, casts each to its field type and assigns it to the activity, and attaches a debouncing
 * listener to the back arrow that calls target.click. unbind() nulls those fields and detaches the
 * listener; it may run only once.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

/**
 * Binds MyWarbandActivity's views from the source view and sends iv_common_left clicks to
 * target.click(View). unbind() undoes both.
 */
public class MyWarbandActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which uses null to reject a repeat call.
   */
  private MyWarbandActivity target;

  /**
   * Kept only so unbind() can remove the listener it added.
   */
  private View ivCommonLeftView;

  @UiThread
  public MyWarbandActivity_ViewBinding(MyWarbandActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWarbandActivity_ViewBinding(final MyWarbandActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if iv_common_left is missing, and castView throws if it is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // Debouncing drops a quick second tap, so finish is reached once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ivZdbj = Utils.findRequiredViewAsType(source, R.id.iv_zdbj, "field 'ivZdbj'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvKh = Utils.findRequiredViewAsType(source, R.id.tv_kh, "field 'tvKh'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tv_msg_text, "field 'tvMsgText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWarbandActivity target = this.target;
    // Throws on a second unbind instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.llRoot = null;
    target.ivZdbj = null;
    target.tvName = null;
    target.tvKh = null;
    target.tvNum = null;
    target.tvMsgText = null;

    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
