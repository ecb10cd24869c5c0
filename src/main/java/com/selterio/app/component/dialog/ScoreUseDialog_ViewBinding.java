/*
 * Binds ScoreUseDialog's quit label, check box and notice text to its fields, and gives the quit
 * and sure controls listeners that call onViewClicked. unbind clears the fields and the listeners,
 * and may run only once.
 */
package com.selterio.app.component.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class ScoreUseDialog_ViewBinding implements Unbinder {
  private ScoreUseDialog target;

  private View tvQuitView;
  private View tvSureView;

  public ScoreUseDialog_ViewBinding(ScoreUseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreUseDialog_ViewBinding(final ScoreUseDialog target, View source) {
    this.target = target;

    View view;
    // The quit view is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClicked'");
    target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fails if the view is absent or is not a CheckBox; the quoted text names the field.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
    // DebouncingOnClickListener drops rapid repeat taps on sure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreUseDialog target = this.target;
    // target is already null after the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuit = null;
    target.cb = null;
    target.tvNotice = null;

    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
