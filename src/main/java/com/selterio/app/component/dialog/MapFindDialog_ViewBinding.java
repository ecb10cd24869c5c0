/*
 * Binds MapFindDialog's spinner, description field, submit and close labels, three note labels and
 * loading view from the layout. It wires the submit and close labels to onViewClicked through
 * debounced listeners. Only those two clickable views are kept here, so unbind can remove their
 * listeners after nulling every bound field; it may run only once.
 */
package com.selterio.app.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mingle.widget.LoadingView;
import com.selterio.app.R;

import org.angmarch.views.NiceSpinner;

public class MapFindDialog_ViewBinding implements Unbinder {
  private MapFindDialog target;

  private View tvCommitFoundView;
  private View tvCloseView;

  public MapFindDialog_ViewBinding(MapFindDialog target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // in the dialog's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public MapFindDialog_ViewBinding(final MapFindDialog target, View source) {
    this.target = target;

    View view;
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", NiceSpinner.class);
    target.etEditFind = Utils.findRequiredViewAsType(source, R.id.et_edit_find, "field 'etEditFind'", EditText.class);
    // The one lookup serves both as the field, after the cast, and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_commit_found, "field 'tvCommitFound' and method 'onViewClicked'");
    target.tvCommitFound = Utils.castView(view, R.id.tv_commit_found, "field 'tvCommitFound'", TextView.class);
    tvCommitFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All lookups finish inside this constructor, before any click can be dispatched, so binding
    // these fields after the listeners does not affect onViewClicked.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    MapFindDialog target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niceSpinner = null;
    target.etEditFind = null;
    target.tvCommitFound = null;
    target.tvClose = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.loadView = null;

    // Detaching the listeners drops their anonymous classes' references to the released dialog.
    tvCommitFoundView.setOnClickListener(null);
    tvCommitFoundView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
