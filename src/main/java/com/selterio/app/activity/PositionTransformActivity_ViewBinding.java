/*
 * Connects a PositionTransformActivity to its layout. The constructor finds each view by id under
 * a root view, casts it and writes it straight into the activity's fields. It also hooks four
 * clickable views to the activity's single onViewClicked handler. This object keeps references to
 * those four views so that unbind can later remove their listeners. unbind clears every bound
 * field and may run only once; a second call throws.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

public class PositionTransformActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PositionTransformActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view, and the same holds for the three
   * click-view fields below.
   */
  private View tvTansformClickView;

  private View tvClearClickView;

  private View tvTansform1ClickView;

  private View tvClear2ClickView;

  public PositionTransformActivity_ViewBinding(PositionTransformActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public PositionTransformActivity_ViewBinding(final PositionTransformActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing or the view is not a TextView, so a layout
    // change that drops or retypes a view fails here at bind time rather than as a null later.
    // Writing directly to target.tvContent requires the activity field to be non-private.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etTransformContent = Utils.findRequiredViewAsType(source, R.id.et_transform_content, "field 'etTransformContent'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.llDufenmiao1 = Utils.findRequiredViewAsType(source, R.id.ll_dufenmiao1, "field 'llDufenmiao1'", LinearLayout.class);
    // Lookup and cast are split here because the same view object is needed both for the field and
    // as the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_tansform, "field 'tvTansform' and method 'onViewClicked'");
    target.tvTansform = Utils.castView(view, R.id.tv_tansform, "field 'tvTansform'", TextView.class);
    tvTansformClickView = view;
    // The listener captures the final target, so it keeps the activity reachable until unbind
    // removes it; the debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so the activity must tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et3'", EditText.class);
    target.tvTransformContent = Utils.findRequiredViewAsType(source, R.id.tv_transform_content, "field 'tvTransformContent'", TextView.class);
    target.llJinweidu = Utils.findRequiredViewAsType(source, R.id.ll_jinweidu, "field 'llJinweidu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tansform_1, "field 'tvTansform1' and method 'onViewClicked'");
    target.tvTansform1 = Utils.castView(view, R.id.tv_tansform_1, "field 'tvTansform1'", TextView.class);
    tvTansform1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_2, "field 'tvClear2' and method 'onViewClicked'");
    target.tvClear2 = Utils.castView(view, R.id.tv_clear_2, "field 'tvClear2'", TextView.class);
    tvClear2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PositionTransformActivity target = this.target;
    // this.target is cleared right after the check so that the next call finds null and throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.etTransformContent = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.llDufenmiao1 = null;
    target.tvTansform = null;
    target.tvClear = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.tvTransformContent = null;
    target.llJinweidu = null;
    target.tvTansform1 = null;
    target.tvClear2 = null;

    // Removing each listener drops the anonymous class that holds the activity, so a view that
    // outlives the activity does not keep it alive.
    tvTansformClickView.setOnClickListener(null);
    tvTansformClickView = null;
    tvClearClickView.setOnClickListener(null);
    tvClearClickView = null;
    tvTansform1ClickView.setOnClickListener(null);
    tvTansform1ClickView = null;
    tvClear2ClickView.setOnClickListener(null);
    tvClear2ClickView = null;
  }
}
