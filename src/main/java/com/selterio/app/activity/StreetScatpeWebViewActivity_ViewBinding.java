/*
 * Finds the title bar and web view by id under a root view and assigns them to the activity's
 * fields; a missing id or wrong type throws. unbind sets both fields to null once and throws on a
 * repeated call. It installs no listeners, so there is nothing to detach.
 */
package com.selterio.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;
import com.selterio.app.component.view.LollipopFixedWebView;

public class StreetScatpeWebViewActivity_ViewBinding implements Unbinder {
  private StreetScatpeWebViewActivity target;

  public StreetScatpeWebViewActivity_ViewBinding(StreetScatpeWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StreetScatpeWebViewActivity_ViewBinding(StreetScatpeWebViewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
  }

  @Override
  public void unbind() {
    StreetScatpeWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
  }
}
