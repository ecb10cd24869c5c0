/*
 * Connects MyGroupFragment to its inflated layout: the constructor finds the list and refresh
 * views by id and assigns them to the fragment's fields, and routes clicks on the add view to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling those fields and
 * removing the click listener.
 */
package com.selterio.app.fragment.make_group;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.selterio.app.R;

public class MyGroupFragment_ViewBinding implements Unbinder {
  private MyGroupFragment target;

  private View addView;

  public MyGroupFragment_ViewBinding(final MyGroupFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyGroupFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.XRefreshView = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
