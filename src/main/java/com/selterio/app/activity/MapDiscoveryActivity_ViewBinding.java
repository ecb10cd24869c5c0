/*
 * Binds the activity's view fields by id from a root view, and routes clicks on five containers to
 * onViewClicked. unbind reverses this by clearing the fields and removing the listeners. Each
 * required lookup fails with an exception if a view is missing or has the wrong type. The click
 * views are kept in fields so that unbind can detach their listeners.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.hjq.bar.TitleBar;
import com.selterio.app.R;

public class MapDiscoveryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. unbind uses this to detect a second call.
   */
  private MapDiscoveryActivity target;

  /**
   * The click views are kept only so that unbind can remove their listeners.
   */
  private View rlSearchView;
  private View llAllView;
  private View llNewsView;
  private View llHotView;
  private View llMoreView;

  public MapDiscoveryActivity_ViewBinding(MapDiscoveryActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MapDiscoveryActivity_ViewBinding(final MapDiscoveryActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The description names both the field and the click method, so a failed lookup reports which
    // binding needs this view.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener ignores a rapid second click, so onViewClicked does not fire twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    llAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hot, "field 'llHot' and method 'onViewClicked'");
    target.llHot = Utils.castView(view, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    llHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView and refresh view are bound by type only. No click handler is attached to
    // them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    MapDiscoveryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    // Each view field on the activity is nulled, so the activity keeps no reference to its views
    // after unbinding.
    target.titleBar = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.tvAll = null;
    target.llAll = null;
    target.tvNews = null;
    target.llNews = null;
    target.tvHot = null;
    target.llHot = null;
    target.tvMore = null;
    target.llMore = null;
    target.recyclerView = null;
    target.XRefreshView = null;

    // Each listener captures target, so removing it lets the views drop their reference to the
    // activity.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
    llNewsView.setOnClickListener(null);
    llNewsView = null;
    llHotView.setOnClickListener(null);
    llHotView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
