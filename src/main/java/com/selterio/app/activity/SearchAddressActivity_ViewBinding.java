/*
 * Binds the search screen's views to the activity's fields and sends clicks on six views to
 * onViewClicked through debouncing listeners. The clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after nulling the activity's fields. Two of
 * those views also fill activity fields, and four exist only as click sources. A missing or
 * wrongly typed view makes the constructor's lookup fail.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SearchAddressActivity target;

  /**
   * Kept so unbind can remove click listeners; rl_back, ll_choose_contry, ll_clear_history and
   * ll_more have no activity field, so these are the only references to them.
   */
  private View rlSearchView;
  private View llHotAddressRefreshView;
  private View rlBackView;
  private View llChooseContryView;
  private View llClearHistoryView;
  private View llMoreView;

  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the listener classes below can capture it.
   */
  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_search_address_head, "field 'llHead'", LinearLayout.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.etSearchLon = Utils.findRequiredViewAsType(source, R.id.et_search_lon, "field 'etSearchLon'", EditText.class);
    target.etSearchLat = Utils.findRequiredViewAsType(source, R.id.et_search_lat, "field 'etSearchLat'", EditText.class);
    target.llLonlatSearch = Utils.findRequiredViewAsType(source, R.id.ll_lonlat_search, "field 'llLonlatSearch'", LinearLayout.class);
    View view;
    // The view is looked up once and then cast, so the same instance serves as both the field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been reset,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_address_refresh, "field 'llHotAddressRefresh' and method 'onViewClicked'");
    target.llHotAddressRefresh = Utils.castView(view, R.id.ll_hot_address_refresh, "field 'llHotAddressRefresh'", LinearLayout.class);
    llHotAddressRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tflHotSearch = Utils.findRequiredViewAsType(source, R.id.tfl_hot_search, "field 'tflHotSearch'", TagFlowLayout.class);
    target.tflSearchHistory = Utils.findRequiredViewAsType(source, R.id.tfl_search_history, "field 'tflSearchHistory'", TagFlowLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    // Bound as a plain View, so no cast is needed.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    // Bound only as a click source, because the activity has no field for the back button.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_contry, "method 'onViewClicked'");
    llChooseContryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_history, "method 'onViewClicked'");
    llClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAddressActivity target = this.target;
    // A second unbind throws here rather than touching the listener fields, which are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvCountry = null;
    target.etInput = null;
    target.etSearchLon = null;
    target.etSearchLat = null;
    target.llLonlatSearch = null;
    target.rlSearch = null;
    target.llHotAddressRefresh = null;
    target.tflHotSearch = null;
    target.tflSearchHistory = null;
    target.mListView = null;
    target.lineView = null;
    target.gridView = null;

    // Removing the listeners stops the views from calling onViewClicked on a target whose fields
    // are now null.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    llHotAddressRefreshView.setOnClickListener(null);
    llHotAddressRefreshView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llChooseContryView.setOnClickListener(null);
    llChooseContryView = null;
    llClearHistoryView.setOnClickListener(null);
    llClearHistoryView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
