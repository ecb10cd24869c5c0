/*
 * Assigns the detail screen's title bar, list and loading view from views found by id, failing on
 * a missing or mistyped view. The one-argument form searches the window's decor view. unbind
 * clears all three fields and throws if it is called again.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.selterio.app.R;

public class KmlDetailActivity_ViewBinding implements Unbinder {
  private KmlDetailActivity target;

  public KmlDetailActivity_ViewBinding(KmlDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KmlDetailActivity_ViewBinding(KmlDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    KmlDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listview = null;
    target.loadingView = null;
  }
}
