/*
 * Binds CreateFolderDialog's name field and title, and routes the create button to onViewClicked.
 * That button has no field in the dialog, so view2131231872 is kept only to remove its listener on
 * unbind.
 */
package com.selterio.app.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class CreateFolderDialog_ViewBinding implements Unbinder {
  private CreateFolderDialog target;

  private View view2131231872;

  public CreateFolderDialog_ViewBinding(CreateFolderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateFolderDialog_ViewBinding(final CreateFolderDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if dialog_create_file lacks the id or the view has another type.
    target.etFileName = Utils.findRequiredViewAsType(source, R.id.et_file_name, "field 'etFileName'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    view2131231872 = view;
    // Debounced so a double tap does not report the same name twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateFolderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFileName = null;
    target.tvTitle = null;

    view2131231872.setOnClickListener(null);
    view2131231872 = null;
  }
}
