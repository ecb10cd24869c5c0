/*
 * Binds the list view, title bar and empty-content layout of MyTravelRecordActivity by id, and
 * clears them on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches the given view. unbind clears target first, so a second call
 * throws IllegalStateException.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class MyTravelRecordActivity_ViewBinding implements Unbinder {
  private MyTravelRecordActivity target;

  public MyTravelRecordActivity_ViewBinding(MyTravelRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTravelRecordActivity_ViewBinding(MyTravelRecordActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not a ListView. The quoted field name
    // goes into that error message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTravelRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.titleBar = null;
    target.noContent = null;
  }
}
