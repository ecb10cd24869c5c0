/*
 * Binds MyMessageActivity's views and routes clicks on the three rows ll_no_read, ll_had_read and
 * ll_all_read to its single onViewClicked, passing the clicked view so the activity can tell them
 * apart. unbind nulls the activity's fields, then detaches the three click listeners, and may run
 * only once.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  /**
   * The clickable views are kept here as well, because unbind nulls the activity's fields before
   * it removes the listeners.
   */
  private View noReadView;
  private View hadReadView;
  private View allReadView;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first, so the same instance can fill the typed field and receive
    // the listener. The description mentions the method too, so a failure names both users of the
    // id.
    view = Utils.findRequiredView(source, R.id.ll_no_read, "field 'llNoRead' and method 'onViewClicked'");
    target.llNoRead = Utils.castView(view, R.id.ll_no_read, "field 'llNoRead'", LinearLayout.class);
    noReadView = view;
    // The debouncing listener drops rapid repeat taps before doClick runs, so a quick double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_had_read, "field 'llHadRead' and method 'onViewClicked'");
    target.llHadRead = Utils.castView(view, R.id.ll_had_read, "field 'llHadRead'", LinearLayout.class);
    hadReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_read, "field 'llAllRead' and method 'onViewClicked'");
    target.llAllRead = Utils.castView(view, R.id.ll_all_read, "field 'llAllRead'", LinearLayout.class);
    allReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views get no listener, so they need no separate reference for unbind.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoRead = null;
    target.llHadRead = null;
    target.llAllRead = null;
    target.listview = null;
    target.titleBar = null;

    // Removing the listeners drops the references that keep the activity reachable from these
    // views.
    noReadView.setOnClickListener(null);
    noReadView = null;
    hadReadView.setOnClickListener(null);
    hadReadView = null;
    allReadView.setOnClickListener(null);
    allReadView = null;
  }
}
