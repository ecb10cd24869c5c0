/*
 * Connects MapLongPressDialog to its layout by looking up the three text views and the two action
 * rows under the dialog's decor view. It assigns the text views to the dialog's fields and routes
 * both rows' clicks to onViewClicked, which tells them apart by view id. The rows are kept in
 * fields only so unbind can detach their listeners.
 */
package com.selterio.app.component.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class MapLongPressDialog_ViewBinding implements Unbinder {
  private MapLongPressDialog target;

  private View view2131231246;

  private View view2131231245;

  @UiThread
  public MapLongPressDialog_ViewBinding(MapLongPressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLongPressDialog_ViewBinding(final MapLongPressDialog target, View source) {
    this.target = target;

    View view;
    target.tvPressAddress = Utils.findRequiredViewAsType(source, R.id.tv_press_address, "field 'tvPressAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_label, "method 'onViewClicked'");
    view2131231246 = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_collect, "method 'onViewClicked'");
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLongPressDialog target = this.target;
    // A second unbind fails fast. Otherwise the fields and listeners are cleared so the dialog and
    // its views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPressAddress = null;
    target.tvDistance = null;
    target.tvPosition = null;

    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
  }
}
