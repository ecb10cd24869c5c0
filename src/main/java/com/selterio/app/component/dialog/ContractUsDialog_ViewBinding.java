/*
 * Wires up ContractUsDialog. llQq and tvOk are bound and also routed to onViewClicked, qqGroup is
 * only bound, and the ll_qq_qun row only gets a click listener with no field. The three view
 * fields hold the clickable views so that unbind can detach their listeners after clearing the
 * dialog's fields.
 */
package com.selterio.app.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class ContractUsDialog_ViewBinding implements Unbinder {
  private ContractUsDialog target;

  private View view2131231328;

  private View view2131231978;

  private View view2131231329;

  public ContractUsDialog_ViewBinding(ContractUsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractUsDialog_ViewBinding(final ContractUsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    // castView reuses the view already found and throws if it is not a LinearLayout, so the layout
    // must keep that type.
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    view2131231328 = view;
    // Debouncing ignores further taps until this one is handled, so a double tap does not dismiss
    // twice or open two chats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131231978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qqGroup = Utils.findRequiredViewAsType(source, R.id.QQGroupTxt, "field 'qqGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qq_qun, "method 'onViewClicked'");
    view2131231329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractUsDialog target = this.target;
    // Guards against a second unbind; the first call nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQq = null;
    target.tvOk = null;
    target.qqGroup = null;

    view2131231328.setOnClickListener(null);
    view2131231328 = null;
    view2131231978.setOnClickListener(null);
    view2131231978 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
  }
}
