/*
 * Binds ConvertVipDialog's notice text and its quit and sure buttons, routing both buttons to
 * onViewClicked, whose switch tells them apart by id. unbind clears the three fields and removes
 * the two click listeners.
 */
package com.selterio.app.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class ConvertVipDialog_ViewBinding implements Unbinder {
  private ConvertVipDialog target;

  /**
   * view2131231991 holds the quit button and view2131232025 the sure button; both are kept so
   * unbind can detach their listeners.
   */
  private View view2131231991;

  private View view2131232025;

  public ConvertVipDialog_ViewBinding(ConvertVipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConvertVipDialog_ViewBinding(final ConvertVipDialog target, View source) {
    this.target = target;

    View view;
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    view2131231991 = view;
    // Debouncing ignores a second tap before the first is handled, so a quick double tap does not
    // call onCancel or onSure twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131232025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConvertVipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind hits the check above.
    this.target = null;

    target.tvNotice = null;
    target.tvQuit = null;
    target.tvSure = null;

    view2131231991.setOnClickListener(null);
    view2131231991 = null;
    view2131232025.setOnClickListener(null);
    view2131232025 = null;
  }
}
