/*
 * Binds ExportFileDialog's path label and name field by id, and attaches debounced click listeners
 * to the cancel and confirm views. Those two views have no fields in the dialog, so they are held
 * only here, where unbind can remove their listeners. unbind may run once.
 */
package com.selterio.app.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class ExportFileDialog_ViewBinding implements Unbinder {
  private ExportFileDialog target;

  private View tvCancleView;
  private View tvSureView;

  public ExportFileDialog_ViewBinding(ExportFileDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExportFileDialog_ViewBinding(final ExportFileDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; it throws if the id is missing or the view has
    // another type.
    target.tvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'tvFilePath'", TextView.class);
    target.etFileName = Utils.findRequiredViewAsType(source, R.id.et_file_name, "field 'etFileName'", EditText.class);
    // The cancel view is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    tvCancleView = view;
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
    ExportFileDialog target = this.target;
    // Repeat calls throw, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilePath = null;
    target.etFileName = null;

    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
