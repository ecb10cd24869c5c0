/*
 * Binds the activity's titleBar by looking up the required TitleBar by id in the given view, or in
 * the window's decor view by default. unbind clears the field and allows only one call.
 */
package com.selterio.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  public NavigationActivity_ViewBinding(NavigationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
