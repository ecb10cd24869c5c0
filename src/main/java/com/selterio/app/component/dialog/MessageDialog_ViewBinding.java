/*
 * Binds MessageDialog's title, content and time views from its decor view and sends taps on the
 * cancel and confirm buttons to onViewClicked, where both just dismiss the dialog. The two buttons
 * are held in fields so unbind can remove their listeners.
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

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  private View view2131231847;

  private View view2131232025;

  @UiThread
  public MessageDialog_ViewBinding(MessageDialog target) {
    // Searching from the window's decor view means the dialog's content view must already be set,
    // which onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDialog_ViewBinding(final MessageDialog target, View source) {
    this.target = target;

    View view;
    target.tvMessageCentent = Utils.findRequiredViewAsType(source, R.id.tv_message_centent, "field 'tvMessageCentent'", TextView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    // A missing button id makes findRequiredView throw, with the bound method named in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131231847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view2131232025 = view;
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
    MessageDialog target = this.target;
    // Unbinding twice throws. The first call nulls the view fields and detaches both click
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageCentent = null;
    target.tvMessageTitle = null;
    target.tvMessageTime = null;

    view2131231847.setOnClickListener(null);
    view2131231847 = null;
    view2131232025.setOnClickListener(null);
    view2131232025 = null;
  }
}
