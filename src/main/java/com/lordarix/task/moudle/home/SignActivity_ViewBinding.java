/*
 * Butter Knife binding for SignActivity. The constructor finds each annotated view under a source
 * view, casts it to the field's type and stores it on the activity, and puts a debouncing click
 * listener on the back arrow that calls target.click. unbind() must be called once, later, to null
 * those fields and detach the listener; a second call throws. The one-argument constructor roots
 * the lookup at the window's decor view, so the content view must already be set.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

/**
 * Binds SignActivity's views from the source view and sends iv_common_left clicks to
 * target.click(View). unbind() undoes both.
 */
public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null to detect a repeat call.
   */
  private SignActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the same view.
   */
  private View ivCommonLeftView;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    target.tvCompleteNumber = Utils.findRequiredViewAsType(source, R.id.tv_complete_number, "field 'tvCompleteNumber'", TextView.class);
    target.tvGoldRush = Utils.findRequiredViewAsType(source, R.id.tv_gold_rush, "field 'tvGoldRush'", TextView.class);
    target.tvStartingMission = Utils.findRequiredViewAsType(source, R.id.tv_starting_mission, "field 'tvStartingMission'", TextView.class);
    target.tvCompleteTask = Utils.findRequiredViewAsType(source, R.id.tv_complete_task, "field 'tvCompleteTask'", TextView.class);
    target.tvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends, "field 'tvInviteFriends'", TextView.class);
    target.tvSharePoster = Utils.findRequiredViewAsType(source, R.id.tv_share_poster, "field 'tvSharePoster'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind finds target already null and fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.tvSignDay = null;
    target.tvCompleteNumber = null;
    target.tvGoldRush = null;
    target.tvStartingMission = null;
    target.tvCompleteTask = null;
    target.tvInviteFriends = null;
    target.tvSharePoster = null;

    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
  }
}
