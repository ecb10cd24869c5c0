package com.selterio.app.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.bean.StreetScapeResponse;
import com.selterio.app.component.view.LollipopFixedWebView;

/**
 * Street view page: shows the web_url of the "street" extra, titled with its name.
 */
public class StreetScatpeWebViewActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    LollipopFixedWebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_street_scape_web_view;
    }

    @Override
    protected void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open in this view, not in the browser.
        webView.setWebViewClient(new WebViewClient());
        StreetScapeResponse.DataBean.StreetBean streetBean =
                (StreetScapeResponse.DataBean.StreetBean) getIntent().getSerializableExtra("street");
        if (streetBean != null) {
            titleBar.setTitle(streetBean.getName());
            webView.loadUrl(streetBean.getWeb_url());
        }
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
