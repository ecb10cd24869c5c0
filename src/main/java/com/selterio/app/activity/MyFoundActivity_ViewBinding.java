/*
 * Binds four required views of MyFoundActivity's layout into its fields, and clears them again in
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches whatever root it is given. Each lookup throws if the id is missing or
 * the view has the wrong type. unbind may run only once.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.mingle.widget.LoadingView;
import com.selterio.app.R;

public class MyFoundActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind call finds null and throws instead of clearing fields
   * twice.
   */
  private MyFoundActivity target;

  @UiThread
  public MyFoundActivity_ViewBinding(MyFoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFoundActivity_ViewBinding(MyFoundActivity target, View source) {
    this.target = target;

    // The string is only used in the error message when the view with this id cannot be found or
    // cast.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.titleBar = null;
    target.loadView = null;
    target.noContent = null;
  }
}
