/*
 * Looks up HistoryTodayActivity's three views by id, stores them in its fields, and sets them back
 * to null on unbind.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

/**
 * Binds HistoryTodayActivity's title bar, date text and list.
 */
public class HistoryTodayActivity_ViewBinding implements Unbinder {
  private HistoryTodayActivity target;

  public HistoryTodayActivity_ViewBinding(HistoryTodayActivity target) {
    // When no view is given, the decor view is the root searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryTodayActivity_ViewBinding(HistoryTodayActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The field gets the view whose id is "listview"; if that view is missing or is not a
    // ListView, this throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    HistoryTodayActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvDate = null;
    target.listView = null;
  }
}
