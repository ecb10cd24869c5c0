/*
 * Binds EntertainmentActivity's map view, zoom-level label and two zoom buttons to views found by
 * id in a layout, and sends clicks on either zoom button to the activity's single onViewClicked
 * handler. The constructor fills the activity's fields and keeps the two clickable views. unbind
 * uses those views to detach their listeners, so it may be called only once per binding.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

import org.osmdroid.views.MapView;

public class EntertainmentActivity_ViewBinding implements Unbinder {
  private EntertainmentActivity target;

  /**
   * Kept so unbind can remove this view's click listener after the activity's own field has been
   * cleared.
   */
  private View rlZoomOutView;

  private View rlZoomInView;

  public EntertainmentActivity_ViewBinding(EntertainmentActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public EntertainmentActivity_ViewBinding(final EntertainmentActivity target, View source) {
    this.target = target;

    target.osmMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'osmMapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_zoom_out, "field 'rlZoomOut' and method 'onViewClicked'");
    target.rlZoomOut = Utils.castView(view, R.id.rl_zoom_out, "field 'rlZoomOut'", RelativeLayout.class);
    rlZoomOutView = view;
    // The debouncing listener keeps rapid repeated taps on a zoom button from all reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZoomLevel = Utils.findRequiredViewAsType(source, R.id.tv_zoom_level, "field 'tvZoomLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zoom_in, "field 'rlZoomIn' and method 'onViewClicked'");
    target.rlZoomIn = Utils.castView(view, R.id.rl_zoom_in, "field 'rlZoomIn'", RelativeLayout.class);
    rlZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EntertainmentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.osmMapView = null;
    target.rlZoomOut = null;
    target.tvZoomLevel = null;
    target.rlZoomIn = null;

    rlZoomOutView.setOnClickListener(null);
    rlZoomOutView = null;
    rlZoomInView.setOnClickListener(null);
    rlZoomInView = null;
  }
}
