/*
 * Connects WarbandCreateActivity's fields to its layout views and forwards taps on five of them to
 * the single click(View) method, which tells them apart by id. The constructor finds each required
 * view under the source view and casts it to the declared field type. Each clickable view is also
 * kept in a private field so unbind() can remove its listener. unbind() nulls all eleven activity
 * fields, then detaches the five listeners, and throws if the binding was already cleared.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class WarbandCreateActivity_ViewBinding implements Unbinder {
  private WarbandCreateActivity target;

  private View ivCommonLeftView;

  private View ivZdbjView;

  private View tvZdwtView;

  private View tvSureView;

  private View tvReuploadView;

  public WarbandCreateActivity_ViewBinding(WarbandCreateActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WarbandCreateActivity_ViewBinding(final WarbandCreateActivity target, View source) {
    this.target = target;

    View view;
    // Views with a click handler are found with findRequiredView and cast separately, so the same
    // view can be kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // Each debounced listener lets only one of several rapid taps through to click(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    // The header views on this line and the two above are bound as fields but get no click
    // handler.
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etKh = Utils.findRequiredViewAsType(source, R.id.et_kh, "field 'etKh'", EditText.class);
    // The background image, tapped to choose a picture.
    view = Utils.findRequiredView(source, R.id.iv_zdbj, "field 'ivZdbj' and method 'click'");
    target.ivZdbj = Utils.castView(view, R.id.iv_zdbj, "field 'ivZdbj'", ImageView.class);
    ivZdbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The help link; tapping it opens the team questions screen.
    view = Utils.findRequiredView(source, R.id.tv_zdwt, "field 'tvZdwt' and method 'click'");
    target.tvZdwt = Utils.castView(view, R.id.tv_zdwt, "field 'tvZdwt'", TextView.class);
    tvZdwtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The submit button.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'click'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The re-upload link; it shares the image-choosing branch with the background image.
    view = Utils.findRequiredView(source, R.id.tv_reupload, "field 'tvReupload' and method 'click'");
    target.tvReupload = Utils.castView(view, R.id.tv_reupload, "field 'tvReupload'", TextView.class);
    tvReuploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    WarbandCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw.
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;
    target.tvCommonRight = null;
    target.rlCommonTitle = null;
    target.etName = null;
    target.etKh = null;
    target.ivZdbj = null;
    target.tvZdwt = null;
    target.tvSure = null;
    target.tvReupload = null;

    // Each listener is removed so no view keeps a reference to the activity after unbinding.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    ivZdbjView.setOnClickListener(null);
    ivZdbjView = null;
    tvZdwtView.setOnClickListener(null);
    tvZdwtView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvReuploadView.setOnClickListener(null);
    tvReuploadView = null;
  }
}
