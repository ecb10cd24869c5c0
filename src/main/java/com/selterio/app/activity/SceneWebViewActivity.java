/*
 * Shows one web page full screen: initView turns on JavaScript and DOM storage, keeps navigation
 * in the view and loads the url from the intent, and the back area closes the page.
 */
package com.selterio.app.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.component.view.LollipopFixedWebView;

/**
 * Full-screen page for a panorama or city scene; the url comes in the "picUrl" extra.
 */
public class SceneWebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the page makes no calls through one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_web_view;
    }

    @Override
    protected void initView() {
        // Settings are applied before loadUrl, so the first page already runs with them.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this view.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("picUrl");
        // With no url the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void addListener() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
