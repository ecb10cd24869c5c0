/*
 * Connects three DiyMapActivity fields to views under a root and sends clicks on three views to
 * onViewClicked. It keeps a reference to each clickable view so that unbind can remove its
 * listener. After unbind the activity's fields are null, and a second unbind throws.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class DiyMapActivity_ViewBinding implements Unbinder {
  private DiyMapActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View joinGroupView;
  private View handView;
  private View scanView;

  public DiyMapActivity_ViewBinding(DiyMapActivity target) {
    // With no explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DiyMapActivity_ViewBinding(final DiyMapActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    View view;
    // One lookup serves both the field and the click; the text names both in the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.joinQQGroup, "field 'joinGroupBtn' and method 'onViewClicked'");
    // castView checks that the found view is a Button before assigning it.
    target.joinGroupBtn = Utils.castView(view, R.id.joinQQGroup, "field 'joinGroupBtn'", Button.class);
    joinGroupView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two ids only have a click handler and no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_hand, "method 'onViewClicked'");
    handView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_saoyisao, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiyMapActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.joinGroupBtn = null;

    // Removing the listeners drops their reference to the activity from views that may outlive it.
    joinGroupView.setOnClickListener(null);
    joinGroupView = null;
    handView.setOnClickListener(null);
    handView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
