/*
 * Reads the "type" extra, sets the matching title and loads one of two bundled HTML pages into the
 * WebView; the title bar's left button closes the screen.
 */
package com.selterio.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;

/**
 * Shows the user agreement ("type" 1) or the privacy policy ("type" 2) from the app's assets.
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; nothing here calls one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initView() {
        // Any type other than 2 shows the user agreement.
        int type = getIntent().getIntExtra("type", 1);
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        if (type == 2) {
            titleBar.setTitle("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else {
            titleBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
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
}
