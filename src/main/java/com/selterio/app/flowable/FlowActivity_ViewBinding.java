/*
 * ButterKnife binding for FlowActivity. By default it searches the activity's decor view, finds
 * btn_getdata and tv_json, stores them in the activity's fields, and sends clicks on the button to
 * onViewClicked through a debouncing listener. unbind nulls those fields and detaches the
 * listener. A second unbind throws IllegalStateException.
 */
package com.selterio.app.flowable;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class FlowActivity_ViewBinding implements Unbinder {
  private FlowActivity target;

  private View btnGetdataView;

  public FlowActivity_ViewBinding(FlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlowActivity_ViewBinding(final FlowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_getdata, "field 'btnGetdata' and method 'onViewClicked'");
    target.btnGetdata = Utils.castView(view, R.id.btn_getdata, "field 'btnGetdata'", Button.class);
    // The button is kept here so unbind can detach its listener after the activity field has been
    // cleared.
    btnGetdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvJson = Utils.findRequiredViewAsType(source, R.id.tv_json, "field 'tvJson'", TextView.class);
  }

  @Override
  public void unbind() {
    FlowActivity target = this.target;
    // target doubles as the "still bound" flag; it is nulled before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGetdata = null;
    target.tvJson = null;

    btnGetdataView.setOnClickListener(null);
    btnGetdataView = null;
  }
}
