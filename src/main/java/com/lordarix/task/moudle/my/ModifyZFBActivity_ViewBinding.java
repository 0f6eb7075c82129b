/*
 * Butter Knife binding for ModifyZFBActivity. It finds eleven views under the source view, casts
 * each to its field type and assigns it to the activity. Clicks on the back arrow, the save text
 * and the AuthCodeView all go to the activity's single click(View), which must tell them apart by
 * view id. unbind() nulls every field and detaches all three listeners, and throws if called a
 * second time.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;
import com.lordarix.task.view.AuthCodeView;

/**
 * Binds ModifyZFBActivity's fields and sends taps on iv_common_left, tv_save and acv_login to
 * target.click(View). unbind() undoes both.
 */
public class ModifyZFBActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(), which checks it first to reject a second call.
   */
  private ModifyZFBActivity target;

  /**
   * This and the next two fields keep the three clickable views so unbind() can take their
   * listeners off again.
   */
  private View ivCommonLeftView;

  private View tvSaveView;

  private View acvLoginView;

  @UiThread
  public ModifyZFBActivity_ViewBinding(ModifyZFBActivity target) {
    // Roots the lookup at the activity window's decor view, so it must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyZFBActivity_ViewBinding(final ModifyZFBActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // Debounced, so a quick repeat tap is dropped and one tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    // The save text and the auth-code view reuse the shared view variable; each also gets its own
    // field so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'click'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.acv_login, "field 'acvLogin' and method 'click'");
    // castView checks that acv_login is an AuthCodeView and throws otherwise, naming the field.
    target.acvLogin = Utils.castView(view, R.id.acv_login, "field 'acvLogin'", AuthCodeView.class);
    acvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyZFBActivity target = this.target;
    // Rejects a repeat call before anything is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.ivCommonRight = null;
    target.tvSave = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.rlCommonTitle = null;
    target.etCode = null;
    target.etPhone = null;
    target.etName = null;
    target.etAccount = null;
    target.acvLogin = null;

    // All three views are set in the constructor, so they are non-null here on the first and only
    // allowed unbind.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    acvLoginView.setOnClickListener(null);
    acvLoginView = null;
  }
}
