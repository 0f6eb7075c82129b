/*
 * Looks up rc_home and refresh_layout in the source view and assigns them to the fragment's rcHome
 * and refreshLayout fields, failing if either is missing or of the wrong type; unbind clears both
 * fields.
 */
package com.lordarix.task.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class ChartsFragment_ViewBinding implements Unbinder {
  private ChartsFragment target;

  public ChartsFragment_ViewBinding(ChartsFragment target, View source) {
    this.target = target;

    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChartsFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcHome = null;
    target.refreshLayout = null;
  }
}
