/*
 * Gives PayFinishDialog's done, trouble and close controls click listeners that forward to
 * onViewClicked, and removes them in unbind. No fields of the dialog are bound, so unbind touches
 * only the three stored views and the target reference.
 */
package com.selterio.app.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class PayFinishDialog_ViewBinding implements Unbinder {
  private PayFinishDialog target;

  private View tvPayDoneView;
  private View tvPayTroubleView;
  private View ivCloseView;

  public PayFinishDialog_ViewBinding(PayFinishDialog target) {
    // Uses the window's decor view as root, so the layout must already be set, which onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PayFinishDialog_ViewBinding(final PayFinishDialog target, View source) {
    this.target = target;

    View view;
    // Fails if the control is missing from the layout; the quoted text names the method in the
    // error.
    view = Utils.findRequiredView(source, R.id.tv_pay_done, "method 'onViewClicked'");
    tvPayDoneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_trouble, "method 'onViewClicked'");
    tvPayTroubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvPayDoneView.setOnClickListener(null);
    tvPayDoneView = null;
    tvPayTroubleView.setOnClickListener(null);
    tvPayTroubleView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
