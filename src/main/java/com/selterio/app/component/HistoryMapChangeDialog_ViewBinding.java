/*
 * Binds HistoryMapChangeDialog's mListView to the listView view, found in the dialog's decor view
 * or in a given source view, and clears it on unbind.
 */
package com.selterio.app.component;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class HistoryMapChangeDialog_ViewBinding implements Unbinder {
  private HistoryMapChangeDialog target;

  public HistoryMapChangeDialog_ViewBinding(HistoryMapChangeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryMapChangeDialog_ViewBinding(HistoryMapChangeDialog target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    HistoryMapChangeDialog target = this.target;
    // Unbinding twice throws, so the owner must call unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
