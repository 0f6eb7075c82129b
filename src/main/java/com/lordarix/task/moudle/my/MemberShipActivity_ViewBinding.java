/*
 * Binds MemberShipActivity's package-visible view fields to views in a given root. Each required
 * view is looked up by id and cast to the field's type. iv_common_left and tv_sure get a
 * DebouncingOnClickListener that forwards to target.click. unbind reverses all of this and can
 * only run once per instance.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;
import com.zhouwei.mzbanner.MZBannerView;

public class MemberShipActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null to mark the bindings as cleared.
   */
  private MemberShipActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View ivCommonLeftView;
  private View tvSureView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set before this
   * constructor runs.
   */
  public MemberShipActivity_ViewBinding(MemberShipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberShipActivity_ViewBinding(final MemberShipActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method; it is used in the error message if the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // Both clicks go to the same click(View) method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvZw = Utils.findRequiredViewAsType(source, R.id.tv_zw, "field 'tvZw'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'click'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.bannerMz = Utils.findRequiredViewAsType(source, R.id.banner_mz, "field 'bannerMz'", MZBannerView.class);
    target.rcTq = Utils.findRequiredViewAsType(source, R.id.rc_tq, "field 'rcTq'", RecyclerView.class);
    target.rcTc = Utils.findRequiredViewAsType(source, R.id.rc_tc, "field 'rcTc'", RecyclerView.class);
    target.tvYqyjName = Utils.findRequiredViewAsType(source, R.id.tv_yqyj_name, "field 'tvYqyjName'", TextView.class);
    target.tvYqyj = Utils.findRequiredViewAsType(source, R.id.tv_yqyj, "field 'tvYqyj'", TextView.class);
    target.tvZdfhName = Utils.findRequiredViewAsType(source, R.id.tv_zdfh_name, "field 'tvZdfhName'", TextView.class);
    target.tvZdfh = Utils.findRequiredViewAsType(source, R.id.tv_zdfh, "field 'tvZdfh'", TextView.class);
    target.tvZwrName = Utils.findRequiredViewAsType(source, R.id.tv_zwr_name, "field 'tvZwrName'", TextView.class);
    target.tvSwr = Utils.findRequiredViewAsType(source, R.id.tv_swr, "field 'tvSwr'", TextView.class);
    target.tvTxdzName = Utils.findRequiredViewAsType(source, R.id.tv_txdz_name, "field 'tvTxdzName'", TextView.class);
    target.tvTxdz = Utils.findRequiredViewAsType(source, R.id.tv_txdz, "field 'tvTxdz'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberShipActivity target = this.target;
    // target is read and then nulled, so a second unbind call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvZw = null;
    target.rlTitle = null;
    target.tvSure = null;
    target.bannerMz = null;
    target.rcTq = null;
    target.rcTc = null;
    target.tvYqyjName = null;
    target.tvYqyj = null;
    target.tvZdfhName = null;
    target.tvZdfh = null;
    target.tvZwrName = null;
    target.tvSwr = null;
    target.tvTxdzName = null;
    target.tvTxdz = null;

    // The listeners hold the activity through target, so they are removed along with the field
    // references.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
