/*
 * Assigns ThreeDMapActivity's web view and 2D button fields from views found under a root view,
 * throwing if either id is missing or of the wrong type. unbind sets both fields to null once and
 * throws on a repeated call. The activity sets the 2D button's click listener itself, so nothing
 * is detached here.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterio.app.R;
import com.selterio.app.component.view.LollipopFixedWebView;

public class ThreeDMapActivity_ViewBinding implements Unbinder {
  private ThreeDMapActivity target;

  public ThreeDMapActivity_ViewBinding(ThreeDMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThreeDMapActivity_ViewBinding(ThreeDMapActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.rl2d = Utils.findRequiredViewAsType(source, R.id.rl_2d, "field 'rl2d'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ThreeDMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rl2d = null;
  }
}
