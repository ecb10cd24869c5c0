/*
 * Hosts a web page that draws a three-dimensional map and moves its camera with a flyMap script
 * call. The call is built from the longitude, latitude and zoom taken from the launching intent.
 * On first creation it reads the intent, sets up the web view, loads the page for the map id in
 * Global, and calls flyMap each time a page finishes loading. A later intent for this instance
 * re-reads the position, calls flyMap at once, and reloads the page only when Global's map id has
 * changed; onPageFinished then flies again. The 2D button and the back key both start the main
 * screen with a fade instead of finishing this one.
 */
package com.selterio.app.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.base.BasePresenter;
import com.selterio.app.component.view.LollipopFixedWebView;
import com.selterio.app.global.Global;

public class ThreeDMapActivity extends BaseActivity {


    @BindView(R.id.webview)
    LollipopFixedWebView webView;
    @BindView(R.id.rl_2d)
    RelativeLayout rl2d;
    /**
     * Map id of the page now loaded; onNewIntent compares it with Global.currentMapId to decide
     * whether to reload.
     */
    private int mapId;
    private double zoom;
    private double lat;
    private double lon;
    /**
     * Null until initWebview runs.
     */
    private WebSettings webSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_3d_map;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void addListener() {
        rl2d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initView() {
        // Registers this instance globally; onDestroy clears the reference only if it still points
        // here.
        Global.ThreeDActivity = this;
        initData();
        initWebview();
    }

    private void initData() {
        getData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getData(intent);
        if (webSettings!=null){
            webSettings.setJavaScriptEnabled(true);
        }
        // Doubles are joined in Java form, so lon 116.4, lat 39.9 and zoom 12 give
        // "javascript:flyMap(116.4,39.9,12.0)".
        final String call = "javascript:flyMap(" + lon + "," + lat + "," + zoom + ")";
        webView.evaluateJavascript(call, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e("abc_+", "onReceiveValue: "+value);
            }
        });
        // When the id has changed, the reload replaces what the flyMap just sent did, and
        // onPageFinished flies again on the new page.
        if (mapId!=Global.currentMapId) {
            webView.loadUrl("https://maps.example/map3d/index/map3d.html?mapid="+Global.currentMapId);
            mapId = Global.currentMapId;
        }
    }

    /**
     * 获取数据
     * @param intent
     */
    private void getData(Intent intent) {
        // Zoom is read as an int with default 5 and widened to double; lat and lon fall back to
        // the position held in Global.
        zoom = intent.getIntExtra("zoom",5);
        lat = intent.getDoubleExtra("lat", Global.latitude);
        lon = intent.getDoubleExtra("lon", Global.longitude);
    }

    private void initWebview() {
        webSettings = webView.getSettings();
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        //开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        //设置定位权限
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants the page's location request without a prompt and without keeping the
                // grant for later requests.
                callback.invoke(origin,true,false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
        // 启用 JavaScript 执行
        webSettings.setJavaScriptEnabled(true);
        //设置使用屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        //优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 允许文件
        webSettings.setAllowFileAccess(true);
        //设置JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 不使用内置浏览器跳转相应网址
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Built at each finish, so a reload from onNewIntent flies to the new position.
                final String call = "javascript:flyMap(" + lon + "," + lat + "," + zoom + ")";
                if (webView!=null){
                    webView.evaluateJavascript(call, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e("abc_+", "onReceiveValue: "+value);
                        }
                    });
                }
            }
        });

        // 使用自己浏览器
        webView.loadUrl("https://maps.example/map3d/index/map3d.html?mapid="+Global.currentMapId);
        mapId = Global.currentMapId;
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the global reference, and clearing it here
        // without the check would drop that one.
        if (Global.ThreeDActivity == this) {
            Global.ThreeDActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    private void finishPage() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.anim_fade_in,R.anim.anim_fade_out);
    }
}
