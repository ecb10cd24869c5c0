/*
 * Binds the title bar and member list of a ManageGroupMemberActivity layout to the activity's
 * fields, failing if either view is missing or of the wrong type. unbind nulls both fields and
 * throws if called twice.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class ManageGroupMemberActivity_ViewBinding implements Unbinder {
  private ManageGroupMemberActivity target;

  public ManageGroupMemberActivity_ViewBinding(ManageGroupMemberActivity target) {
    // Looks up views from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ManageGroupMemberActivity_ViewBinding(ManageGroupMemberActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ManageGroupMemberActivity target = this.target;
    // The check relies on target being nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
  }
}
