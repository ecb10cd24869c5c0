/*
 * Opens a street view page for the place passed in the intent. initView sets the title from its
 * name and loads its web url with the current centre of the shared map appended as a query. Back
 * moves through the page's history before closing.
 */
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
import com.selterio.app.global.Global;

import java.util.Locale;

import org.osmdroid.api.IGeoPoint;

/**
 * Street view page: the web_url of the "street" extra at the map's centre, titled with its name.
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
        // Settings go on before the first load, so the page runs with them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open in this view, not in the browser.
        webView.setWebViewClient(new WebViewClient());
        // The extra is read back as the serialized street object; without it the title and page
        // stay empty.
        StreetScapeResponse.DataBean.StreetBean streetBean =
                (StreetScapeResponse.DataBean.StreetBean) getIntent().getSerializableExtra("street");
        if (streetBean != null) {
            titleBar.setTitle(streetBean.getName());
            // 街景页按地图中心点打开，如 ...baidu.html?lat=39.9087&lng=116.3975
            IGeoPoint center = Global.osmMapView.getMapCenter();
            // For a centre of 31.230416, 121.473701 the suffix is "?lat=31.2304&lng=121.4737".
            // Locale.ROOT keeps a dot as separator where the device locale might write a comma.
            // The url must have no query of its own, since the suffix starts with a question mark.
            webView.loadUrl(streetBean.getWeb_url() + "?lat=" + String.format(Locale.ROOT, "%.4f", center.getLatitude())
                    + "&lng=" + String.format(Locale.ROOT, "%.4f", center.getLongitude()));
        }
    }

    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The title bar's back closes at once, without walking the page history as the
                // system back does.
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
