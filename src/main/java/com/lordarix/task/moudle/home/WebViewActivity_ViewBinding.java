/*
 * Binds the web view and title-bar views of WebViewActivity, and sends taps on the back image (id
 * iv_common_left) to its click(View). Some field names differ from their id names (ivCommonBack,
 * tvCommonTittle), because lookups go by id and each field gets the view that carries that id.
 * unbind() nulls the five fields, drops the one listener and throws if called twice.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordarix.task.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View view7f090107;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // The web view is required, so a layout without the id web makes this constructor throw
    // instead of leaving urlWebView null.
    target.urlWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'urlWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_common_left, "field 'ivCommonBack' and method 'click'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_left, "field 'ivCommonBack'", ImageView.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCommonTittle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTittle'", TextView.class);
    target.ivCommonRight = Utils.findRequiredViewAsType(source, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    target.tvCommonRight = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlWebView = null;
    target.ivCommonBack = null;
    target.tvCommonTittle = null;
    target.ivCommonRight = null;
    target.tvCommonRight = null;

    // Only the back view has a listener, so it is the only view kept and cleared here.
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
  }
}
