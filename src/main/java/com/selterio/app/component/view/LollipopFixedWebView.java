/*
 * A WebView whose constructors give the superclass a substituted context on API levels 21 and 22,
 * and the caller's own context on every other level.
 */
package com.selterio.app.component.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView：Android 5.0/5.1 上用新的 Configuration 上下文创建，避免系统 WebView 资源找不到而崩溃
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    private static Context getFixedContext(Context context) {
        // Only SDK 21 and 22 pass this check; anything below 21 or from 23 up keeps the context it
        // was given.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
