/*
 * Binds OverallSceneActivity's title bar and linkage list from a source view and clears both on
 * unbind; neither view gets a listener here, so unbind only resets the two fields.
 */
package com.selterio.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.kunminx.linkage.LinkageRecyclerView;
import com.selterio.app.R;

public class OverallSceneActivity_ViewBinding implements Unbinder {
  private OverallSceneActivity target;

  @UiThread
  public OverallSceneActivity_ViewBinding(OverallSceneActivity target) {
    // Passes the window's decor view, so both ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverallSceneActivity_ViewBinding(OverallSceneActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.linkageRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv, "field 'linkageRecyclerView'", LinkageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverallSceneActivity target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.linkageRecyclerView = null;
  }
}
