/*
 * Finds EntertainmentListActivity's title bar and list view by id and assigns them to the
 * activity's fields. unbind clears them once. No listeners are attached here.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class EntertainmentListActivity_ViewBinding implements Unbinder {
  private EntertainmentListActivity target;

  public EntertainmentListActivity_ViewBinding(EntertainmentListActivity target) {
    // Resolves views from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public EntertainmentListActivity_ViewBinding(EntertainmentListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    EntertainmentListActivity target = this.target;
    // Throws when bindings were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.listview = null;
  }
}
