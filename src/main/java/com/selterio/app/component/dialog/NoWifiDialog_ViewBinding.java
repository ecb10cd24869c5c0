/*
 * Binds NoWifiDialog's quit text and checkbox from its decor view and routes quit taps to
 * onViewClicked. The quit view is looked up once and serves both as the tvQuit field and as the
 * click source. It is also stored separately so unbind can detach its listener.
 */
package com.selterio.app.component.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class NoWifiDialog_ViewBinding implements Unbinder {
  private NoWifiDialog target;

  private View view2131231991;

  @UiThread
  public NoWifiDialog_ViewBinding(NoWifiDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoWifiDialog_ViewBinding(final NoWifiDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field name if it is
    // not.
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    view2131231991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoWifiDialog target = this.target;
    // Calling unbind twice throws instead of failing on the fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuit = null;
    target.cb = null;

    view2131231991.setOnClickListener(null);
    view2131231991 = null;
  }
}
