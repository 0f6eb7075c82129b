/*
 * Connects ChargeGoodsOrderActivity to its layout. The constructor looks up each bound view by id
 * in the source view, casts it and stores it in the activity's field. It also gives the back arrow
 * a debounced listener that calls click(View). unbind undoes this once, clearing the fields and
 * detaching the listener.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class ChargeGoodsOrderActivity_ViewBinding implements Unbinder {
  private ChargeGoodsOrderActivity target;

  private View ivCommonLeftView;

  public ChargeGoodsOrderActivity_ViewBinding(ChargeGoodsOrderActivity target) {
    // This form searches from the window's decor view, so the content view must already be set
    // when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeGoodsOrderActivity_ViewBinding(final ChargeGoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so a
    // wrong id fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    // The view is kept separately so unbind can still detach the listener after the activity's
    // field is cleared.
    ivCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChargeGoodsOrderActivity target = this.target;
    // The target is copied to a local and the field is cleared first, so a second unbind call hits
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.rcHome = null;
    target.refreshLayout = null;
    target.llRoot = null;

    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
