/*
 * Looks up AddAddressActivity's annotated views under a root view and assigns them to its fields.
 * It forwards clicks on the back icon, the region row and the save button to the activity's click
 * method. unbind clears those fields and detaches the three listeners, and a second call throws.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View ivCommonLeftView;

  private View llChooseAddressView;

  private View tvSaveView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with this description in its message.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // The debounced listener drops repeat clicks that arrive in quick succession, so a fast double
    // tap on a row reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tvChooseAddress = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'tvChooseAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress' and method 'click'");
    target.llChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
    llChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etAddressInfo = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'etAddressInfo'", EditText.class);
    // The same view is both bound to the field tv_save and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'click'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // Throws on a second call, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.etPhone = null;
    target.etName = null;
    target.rlCommonTitle = null;
    target.tvChooseAddress = null;
    target.llChooseAddress = null;
    target.etAddressInfo = null;
    target.tv_save = null;

    // Listeners are detached so the views stop referring to the activity through them.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    llChooseAddressView.setOnClickListener(null);
    llChooseAddressView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
