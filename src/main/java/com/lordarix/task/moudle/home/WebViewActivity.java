/*
 * A web page screen. initData reads "title" and "url" from the launching intent, puts the title in
 * the shared header, turns on JavaScript and loads the url in the WebView; the back arrow closes
 * the screen. getStringExtra returns null when the caller left an extra out.
 */
package com.lordarix.task.moudle.home;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordarix.task.R;
import com.lordarix.task.base.BaseMoudleActivity;

/**
 * Shows the page of extra "url" with extra "title" as its title.
 */
public class WebViewActivity extends BaseMoudleActivity {
    @BindView(R.id.web)
    WebView urlWebView;
    @BindView(R.id.iv_common_left)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTittle;
    @BindView(R.id.iv_common_right)
    ImageView ivCommonRight;
    @BindView(R.id.tv_common_right)
    TextView tvCommonRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        tvCommonTittle.setText(getIntent().getStringExtra("title"));
        urlWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        urlWebView.setWebViewClient(new WebViewClient());
        urlWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_common_left)
    public void click(View view) {
        finish();
    }
}
