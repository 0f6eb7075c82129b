/*
 * Connects MainActivity's layout views to its fields and routes taps on the five tab views to
 * click(View). The constructor looks up each view, assigns the field and sets a debouncing
 * listener, and it keeps its own reference to each tab view. unbind reverses this by nulling the
 * activity's fields and removing the listeners, and it may run only once.
 */
package com.lordarix.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's fragment container and the five bottom-bar tabs, whose taps go to
 * target.click(View). unbind() undoes both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept apart from target's fields so unbind can still reach the views after it has nulled those
   * fields.
   */
  private View tvTabHomeView;

  private View tvTabChartsView;

  private View tvTabReleaseView;

  private View tvTabCollectView;

  private View tvTabMyView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a renamed or removed view
    // fails here at bind time instead of leaving a null field.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome' and method 'click'");
    target.tvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    tvTabHomeView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced click has
    // been handled, so a double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each tab repeats the same pattern: find the view, cast it to TextView, remember it and
    // forward taps to the one click method, which tells the tabs apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_tab_charts, "field 'tvTabCharts' and method 'click'");
    target.tvTabCharts = Utils.castView(view, R.id.tv_tab_charts, "field 'tvTabCharts'", TextView.class);
    tvTabChartsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_release, "field 'tvTabRelease' and method 'click'");
    target.tvTabRelease = Utils.castView(view, R.id.tv_tab_release, "field 'tvTabRelease'", TextView.class);
    tvTabReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_collect, "field 'tvTabCollect' and method 'click'");
    target.tvTabCollect = Utils.castView(view, R.id.tv_tab_collect, "field 'tvTabCollect'", TextView.class);
    tvTabCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_my, "field 'tvTabMy' and method 'click'");
    target.tvTabMy = Utils.castView(view, R.id.tv_tab_my, "field 'tvTabMy'", TextView.class);
    tvTabMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.tvTabHome = null;
    target.tvTabCharts = null;
    target.tvTabRelease = null;
    target.tvTabCollect = null;
    target.tvTabMy = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvTabHomeView.setOnClickListener(null);
    tvTabHomeView = null;
    tvTabChartsView.setOnClickListener(null);
    tvTabChartsView = null;
    tvTabReleaseView.setOnClickListener(null);
    tvTabReleaseView = null;
    tvTabCollectView.setOnClickListener(null);
    tvTabCollectView = null;
    tvTabMyView.setOnClickListener(null);
    tvTabMyView = null;
  }
}
