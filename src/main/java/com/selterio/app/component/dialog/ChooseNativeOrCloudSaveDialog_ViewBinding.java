/*
 * Connects the dialog's two save rows to onViewClicked and detaches them on unbind. The fields
 * view2131231334 and view2131231333 keep the rows so that unbind can remove the listeners set
 * here.
 */
package com.selterio.app.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class ChooseNativeOrCloudSaveDialog_ViewBinding implements Unbinder {
  private ChooseNativeOrCloudSaveDialog target;

  private View view2131231334;

  private View view2131231333;

  public ChooseNativeOrCloudSaveDialog_ViewBinding(ChooseNativeOrCloudSaveDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseNativeOrCloudSaveDialog_ViewBinding(final ChooseNativeOrCloudSaveDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the row, so both ids must exist in
    // dialog_choose_native_or_cloud.
    view = Utils.findRequiredView(source, R.id.ll_sava_native, "method 'onViewClicked'");
    view2131231334 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sava_cloud, "method 'onViewClicked'");
    view2131231333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
  }
}
