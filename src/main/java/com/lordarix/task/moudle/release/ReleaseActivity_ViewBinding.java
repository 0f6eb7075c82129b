/*
 * Binds ReleaseActivity's view fields and click handlers to views found in a root view, and
 * releases them again. The constructor looks up each id, casts the view into the matching activity
 * field and attaches a debounced listener that forwards to the activity's single click method.
 * That method tells the views apart by id. unbind reverses all of it: it clears the fields,
 * detaches the listeners and marks itself done so a second call fails.
 */
package com.lordarix.task.moudle.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;
import com.lordarix.task.view.AddLinearLayout;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value means the bindings were already cleared.
   */
  private ReleaseActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivCommonLeftView;

  private View tvAddView;

  private View tvNextView;

  private View ivTagView;

  private View llZbView;

  private View llJjView;

  /**
   * Uses the activity's decor view as the root to search for every id.
   */
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string appears in that
    // error. castView then checks the view's type before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap on
    // tv_next does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'click'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.allStep = Utils.findRequiredViewAsType(source, R.id.all_step, "field 'allStep'", AddLinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'etLink'", EditText.class);
    target.etSubmit = Utils.findRequiredViewAsType(source, R.id.et_submit, "field 'etSubmit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'click'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivZb = Utils.findRequiredViewAsType(source, R.id.iv_zb, "field 'ivZb'", ImageView.class);
    target.ivJj = Utils.findRequiredViewAsType(source, R.id.iv_jj, "field 'ivJj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_tg, "field 'ivTag' and method 'click'");
    target.ivTag = Utils.castView(view, R.id.iv_tg, "field 'ivTag'", ImageView.class);
    ivTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ll_zb and ll_jj have no field in the activity, so only their listeners are attached and
    // kept.
    view = Utils.findRequiredView(source, R.id.ll_zb, "method 'click'");
    llZbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jj, "method 'click'");
    llJjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseActivity target = this.target;
    // Calling unbind a second time fails here instead of touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to its views.
    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvAdd = null;
    target.allStep = null;
    target.etName = null;
    target.etTitle = null;
    target.etLink = null;
    target.etSubmit = null;
    target.tvNext = null;
    target.ivZb = null;
    target.ivJj = null;
    target.ivTag = null;

    // The anonymous listeners capture target, so each is detached and its view reference dropped.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivTagView.setOnClickListener(null);
    ivTagView = null;
    llZbView.setOnClickListener(null);
    llZbView = null;
    llJjView.setOnClickListener(null);
    llJjView = null;
  }
}
