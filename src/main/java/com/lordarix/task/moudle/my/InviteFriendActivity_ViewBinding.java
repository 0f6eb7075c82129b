/*
 * Connects the invite screen's annotated view fields and its click method to views found under a
 * root view, and undoes that on unbind. Back and invite clicks are both sent to target.click.
 */
package com.lordarix.task.moudle.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;
import com.zhouwei.mzbanner.MZBannerView;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View ivCommonLeftView;

  private View tvLjyqView;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // A missing view stops binding with an exception naming the field and method in this
    // description.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // ButterKnife's debouncing listener drops a click that follows too closely on another, so a
    // double tap cannot run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.ivYq = Utils.findRequiredViewAsType(source, R.id.iv_yq, "field 'ivYq'", ImageView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.bannerMz = Utils.findRequiredViewAsType(source, R.id.banner_mz, "field 'bannerMz'", MZBannerView.class);
    // The invite button has no field, only a click route, so just its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ljyq, "method 'click'");
    tvLjyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivYq = null;
    target.iv_code = null;
    target.rlShare = null;
    target.bannerMz = null;

    // Detaching the listeners stops the views from holding the activity through these bindings
    // after unbind.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    tvLjyqView.setOnClickListener(null);
    tvLjyqView = null;
  }
}
