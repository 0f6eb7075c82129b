/*
 * Binds the search screen's views to the activity's fields. Clicks on the back icon and on the
 * cancel text both go to the activity's single click method, which tells them apart by view id.
 * Lookups fail when an id is missing or the view has another type, so the constructor needs the
 * inflated layout. Unbind reverses the binding and may be called only once.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View ivCommonLeftView;

  private View tvCancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Using the decor view as root lets lookups reach any view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The description text names both the field and the method, and it appears in the error if the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Views that got listeners are kept here so unbind can still reach them after the activity's
    // fields are nulled.
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into an exception instead of repeated clearing.
    this.target = null;

    target.ivCommonLeft = null;
    target.llSearch = null;
    target.tvCancel = null;
    target.rcHome = null;
    target.refreshLayout = null;
    target.etSearch = null;

    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
