/*
 * Binds ReViewLogisticalActivity's nine view fields from a root view and routes clicks on the left
 * header icon to the activity's click method. initData reads rcHome, refreshLayout and the header
 * fields, so they stay null until this constructor has run. unbind reverses every assignment once,
 * and a second call throws.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lordarix.task.R;
import com.valrorex.lawyer.baselibrary.view.RecyclerView.Refresh.RefreshRecyclerView;

public class ReViewLogisticalActivity_ViewBinding implements Unbinder {
  private ReViewLogisticalActivity target;

  private View ivCommonLeftView;

  public ReViewLogisticalActivity_ViewBinding(ReViewLogisticalActivity target) {
    // The decor view is usable as the root only once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ReViewLogisticalActivity_ViewBinding(final ReViewLogisticalActivity target, View source) {
    this.target = target;

    View view;
    // The left icon is looked up once and used both as the ivCommonLeft field and as the click
    // source, so a missing id fails both with a single message.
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
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    // rcHome must be a RefreshRecyclerView in the layout; a plain RecyclerView there fails the
    // type check at bind time.
    target.rcHome = Utils.findRequiredViewAsType(source, R.id.rc_home, "field 'rcHome'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
    target.tvYjsdsj = Utils.findRequiredViewAsType(source, R.id.tv_yjsdsj, "field 'tvYjsdsj'", TextView.class);
  }

  @Override
  public void unbind() {
    ReViewLogisticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;
    target.tvCommonRight = null;
    target.rlCommonTitle = null;
    target.rcHome = null;
    target.refreshLayout = null;
    target.tvDdbh = null;
    target.tvYjsdsj = null;

    // Only the left icon received a listener, so it is the only one detached.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
