/*
 * Gives SharePositionDialog's quit and sure controls debounced listeners that forward to
 * onViewClicked, and removes them in unbind. No fields of the dialog are bound.
 */
package com.selterio.app.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class SharePositionDialog_ViewBinding implements Unbinder {
  private SharePositionDialog target;

  private View tvQuitView;
  private View tvSureView;

  public SharePositionDialog_ViewBinding(SharePositionDialog target) {
    // The root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SharePositionDialog_ViewBinding(final SharePositionDialog target, View source) {
    this.target = target;

    View view;
    // Fails if the view is missing; the quoted text names the method in the error.
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
