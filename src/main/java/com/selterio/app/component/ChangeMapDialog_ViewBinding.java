/*
 * Links ChangeMapDialog's mListView to the listView view, looked up by default in the dialog's
 * decor view; unbind clears that link, and a second unbind throws IllegalStateException.
 */
package com.selterio.app.component;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class ChangeMapDialog_ViewBinding implements Unbinder {
  private ChangeMapDialog target;

  public ChangeMapDialog_ViewBinding(ChangeMapDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMapDialog_ViewBinding(ChangeMapDialog target, View source) {
    this.target = target;

    // Throws if the layout has no listView of type ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ChangeMapDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
