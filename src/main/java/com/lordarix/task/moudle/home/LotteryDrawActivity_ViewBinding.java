/*
 * Connects LotteryDrawActivity to its layout. The constructor looks up each bound id under the
 * source view, by default the window's decor view, fills the activity's fields and sends the
 * clicks of five views to click(View). References to those five views are kept so that unbind can
 * detach their listeners. unbind nulls every field and listener and may run once; a second call
 * throws.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class LotteryDrawActivity_ViewBinding implements Unbinder {
  private LotteryDrawActivity target;

  private View ivCommonLeftView;
  private View tvCjView;
  private View rlGzbdView;
  private View tvZjjlView;
  private View tvGzView;

  public LotteryDrawActivity_ViewBinding(LotteryDrawActivity target) {
    // Binds against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LotteryDrawActivity_ViewBinding(final LotteryDrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field and method, if the id is absent, so
    // a layout missing any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonLeft' and method 'click'");
    target.ivCommonLeft = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonLeft'", ImageView.class);
    ivCommonLeftView = view;
    // DebouncingOnClickListener collapses taps that arrive in quick succession, so a double tap
    // does not reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click binding are only looked up and cast to their declared types.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.rcCj = Utils.findRequiredViewAsType(source, R.id.rc_cj, "field 'rcCj'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cj, "field 'tvCj' and method 'click'");
    target.tvCj = Utils.castView(view, R.id.tv_cj, "field 'tvCj'", TextView.class);
    tvCjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSy = Utils.findRequiredViewAsType(source, R.id.tv_sy, "field 'tvSy'", TextView.class);
    // The three ids with only a method binding have no field; their views are kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_gzbd, "method 'click'");
    rlGzbdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zjjl, "method 'click'");
    tvZjjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gz, "method 'click'");
    tvGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LotteryDrawActivity target = this.target;
    // target is cleared before the fields, so this check turns a repeated unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonLeft = null;
    target.tvCommonTitle = null;
    target.ivCommonRight = null;
    target.tvCommonRight = null;
    target.rlCommonTitle = null;
    target.rcCj = null;
    target.tvCj = null;
    target.tvSy = null;

    // Removing the listeners stops the released views from reaching the activity through target.
    ivCommonLeftView.setOnClickListener(null);
    ivCommonLeftView = null;
    tvCjView.setOnClickListener(null);
    tvCjView = null;
    rlGzbdView.setOnClickListener(null);
    rlGzbdView = null;
    tvZjjlView.setOnClickListener(null);
    tvZjjlView = null;
    tvGzView.setOnClickListener(null);
    tvGzView = null;
  }
}
