/*
 * Binds the title bar and the osmdroid MapView into HistroyMapActivity's fields and clears both on
 * unbind.
 */
package com.selterio.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

import org.osmdroid.views.MapView;

/**
 * Binds the title bar and map view of HistroyMapActivity.
 */
public class HistroyMapActivity_ViewBinding implements Unbinder {
  private HistroyMapActivity target;

  public HistroyMapActivity_ViewBinding(HistroyMapActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public HistroyMapActivity_ViewBinding(HistroyMapActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // A missing map_view, or a view there that is not an osmdroid MapView, throws here.
    target.osmMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'osmMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    HistroyMapActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.osmMapView = null;
  }
}
