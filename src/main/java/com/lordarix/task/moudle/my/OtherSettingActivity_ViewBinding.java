/*
 * Wires OtherSettingActivity to its layout. The constructor resolves three fields on the activity
 * and attaches click forwarding to five views, all calling the activity's single click method,
 * which switches on the view id. The clickable views are held in fields so that unbind can remove
 * their listeners. unbind must come after the constructor and can run only once.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class OtherSettingActivity_ViewBinding implements Unbinder {
  private OtherSettingActivity target;

  private View ivCommonLeftView;

  private View llGlshdzView;

  private View llXgzfbzhView;

  private View llSmrzView;

  private View tvLogoutView;

  public OtherSettingActivity_ViewBinding(OtherSettingActivity target) {
    // The decor view is the lookup root, so this form works only after the activity has set its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OtherSettingActivity_ViewBinding(final OtherSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout without the
    // back icon fails here rather than later in click.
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
    // tv_bind_alipay is only a field, not a click target, so it gets no listener and no saved
    // view.
    target.tv_bind_alipay = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay, "field 'tv_bind_alipay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_glshdz, "method 'click'");
    llGlshdzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xgzfbzh, "method 'click'");
    llXgzfbzhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smrz, "method 'click'");
    llSmrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'click'");
    tvLogoutView = view;
    // The logout view forwards to click like the rows do; the confirmation dialog and the clearing
    // of the stored session happen there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherSettingActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tv_bind_alipay = null;

    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    llGlshdzView.setOnClickListener(null);
    llGlshdzView = null;
    llXgzfbzhView.setOnClickListener(null);
    llXgzfbzhView = null;
    llSmrzView.setOnClickListener(null);
    llSmrzView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
