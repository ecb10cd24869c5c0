/*
 * Binds and releases the grid view field of MostIconFragment, looking it up by R.id.grid_view in
 * the given root view.
 */
package com.selterio.app.fragment.lable_icon;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class MostIconFragment_ViewBinding implements Unbinder {
  private MostIconFragment target;

  public MostIconFragment_ViewBinding(MostIconFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a GridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    MostIconFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
