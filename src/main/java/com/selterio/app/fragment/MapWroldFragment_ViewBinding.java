/*
 * ButterKnife binding for MapWroldFragment. It looks up all six tiles in the given source view and
 * stores shadow1 to shadow4 in the fragment's fields. All six get a debouncing click listener that
 * passes the clicked view to onViewClicked, which picks the activity by id. Each tile is also kept
 * here, so unbind can detach the listeners after the fragment fields are nulled. unbind may run
 * only once; a second call throws IllegalStateException because target is already null.
 */
package com.selterio.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;
import com.yinglan.shadowimageview.ShadowImageView;

public class MapWroldFragment_ViewBinding implements Unbinder {
  private MapWroldFragment target;

  /**
   * These six references are needed only to remove the click listeners in unbind, including those
   * of shadow5 and shadow6, which have no fragment field.
   */
  private View shadow1View;

  private View shadow2View;

  private View shadow3View;

  private View shadow4View;

  private View shadow5View;

  private View shadow6View;

  public MapWroldFragment_ViewBinding(final MapWroldFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shadow1, "field 'shadow1' and method 'onViewClicked'");
    target.shadow1 = Utils.castView(view, R.id.shadow1, "field 'shadow1'", ShadowImageView.class);
    shadow1View = view;
    // The debouncing listener ignores a click that comes right after another one. It passes the
    // clicked view p0 through so the shared handler can tell the tiles apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadow2, "field 'shadow2' and method 'onViewClicked'");
    target.shadow2 = Utils.castView(view, R.id.shadow2, "field 'shadow2'", ShadowImageView.class);
    shadow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadow3, "field 'shadow3' and method 'onViewClicked'");
    target.shadow3 = Utils.castView(view, R.id.shadow3, "field 'shadow3'", ShadowImageView.class);
    shadow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadow4, "field 'shadow4' and method 'onViewClicked'");
    target.shadow4 = Utils.castView(view, R.id.shadow4, "field 'shadow4'", ShadowImageView.class);
    shadow4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shadow5 is bound only to the click method, so findRequiredView is used without a cast and no
    // fragment field is set.
    view = Utils.findRequiredView(source, R.id.shadow5, "method 'onViewClicked'");
    shadow5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadow6, "method 'onViewClicked'");
    shadow6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapWroldFragment target = this.target;
    // target is nulled first, so the check fails on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadow1 = null;
    target.shadow2 = null;
    target.shadow3 = null;
    target.shadow4 = null;

    // Detaching listeners stops the views' anonymous listeners from keeping a reference to the
    // fragment after unbinding.
    shadow1View.setOnClickListener(null);
    shadow1View = null;
    shadow2View.setOnClickListener(null);
    shadow2View = null;
    shadow3View.setOnClickListener(null);
    shadow3View = null;
    shadow4View.setOnClickListener(null);
    shadow4View = null;
    shadow5View.setOnClickListener(null);
    shadow5View = null;
    shadow6View.setOnClickListener(null);
    shadow6View = null;
  }
}
