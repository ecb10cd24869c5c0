/*
 * Binds the scene screen's web view and back-button layout to the activity's fields, and clears
 * them again on unbind. The one-argument constructor searches the whole window's decor view, and a
 * missing or wrongly typed view makes the lookup fail.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterio.app.R;
import com.selterio.app.component.view.LollipopFixedWebView;

public class SceneWebViewActivity_ViewBinding implements Unbinder {
  private SceneWebViewActivity target;

  public SceneWebViewActivity_ViewBinding(SceneWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneWebViewActivity_ViewBinding(SceneWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LollipopFixedWebView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SceneWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind valid only once; any later call throws from
    // the check above.
    this.target = null;

    target.webView = null;
    target.rlBack = null;
  }
}
