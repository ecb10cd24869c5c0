/*
 * Connects a TravelRecordActivity to its layout with ButterKnife. The constructor looks up
 * twenty-four views by id and stores each one in a field of the activity. It also gives six of
 * those views a debounced click listener, and every one of those listeners forwards to the single
 * onViewClicked(View). Because finish, continue/pause, begin, both zoom controls and location
 * share that one handler, the activity has to branch on the clicked view's id. unbind() reverses
 * the work by nulling the fields and detaching the listeners, and it may run only once per
 * instance.
 */
package com.selterio.app.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selterio.app.R;

import org.osmdroid.views.MapView;

public class TravelRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null in unbind(), and that null is how a second unbind()
   * call is detected.
   */
  private TravelRecordActivity target;

  /**
   * The raw view is kept here, apart from the activity's field, so unbind() can still remove its
   * listener after that field has been nulled. The other five View fields below serve the same
   * purpose.
   */
  private View llFinishView;

  private View llContinueOrPauseView;

  private View tvBeginView;

  private View rlZoomOutView;

  private View rlZoomInView;

  private View rlLocationView;

  /**
   * Searches from the window's decor view, so each id may sit anywhere in the activity's window.
   */
  public TravelRecordActivity_ViewBinding(TravelRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source or the view has the wrong type,
   * and the quoted text names the field in that error. A layout change that drops or retypes an id
   * therefore fails at bind time rather than later with a null field.
   */
  public TravelRecordActivity_ViewBinding(final TravelRecordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvTravelDistance = Utils.findRequiredViewAsType(source, R.id.tv_travel_distance, "field 'tvTravelDistance'", TextView.class);
    target.tvTravelTime = Utils.findRequiredViewAsType(source, R.id.tv_travel_time, "field 'tvTravelTime'", TextView.class);
    target.travelTime = Utils.findRequiredViewAsType(source, R.id.travel_time, "field 'travelTime'", Chronometer.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.osmMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'osmMapView'", MapView.class);
    // Each clickable view is fetched untyped first, so the same reference can be cast into the
    // activity's field and also kept for unbind().
    View view;
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onViewClicked'");
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    // ButterKnife's debouncing listener ignores a repeat click that lands before the previous one
    // has been released on the main thread. A quick double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound as plain fields only; clicks for continue/pause are taken by
    // llContinueOrPause below.
    target.ivContinueOrPause = Utils.findRequiredViewAsType(source, R.id.iv_continue_or_pause, "field 'ivContinueOrPause'", ImageView.class);
    target.tvContinueOrPause = Utils.findRequiredViewAsType(source, R.id.tv_continue_or_pause, "field 'tvContinueOrPause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_continue_or_pause, "field 'llContinueOrPause' and method 'onViewClicked'");
    target.llContinueOrPause = Utils.castView(view, R.id.ll_continue_or_pause, "field 'llContinueOrPause'", LinearLayout.class);
    llContinueOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin, "field 'tvBegin' and method 'onViewClicked'");
    target.tvBegin = Utils.castView(view, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    tvBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlDetailBottom = Utils.findRequiredViewAsType(source, R.id.rl_detail_bottom, "field 'rlDetailBottom'", RelativeLayout.class);
    target.llNotBegin = Utils.findRequiredViewAsType(source, R.id.ll_not_begin, "field 'llNotBegin'", LinearLayout.class);
    // Zoom out, zoom in and location follow the same pattern. tvZoomLevel, which sits between
    // them, is display-only.
    view = Utils.findRequiredView(source, R.id.rl_zoom_out, "field 'rlZoomOut' and method 'onViewClicked'");
    target.rlZoomOut = Utils.castView(view, R.id.rl_zoom_out, "field 'rlZoomOut'", RelativeLayout.class);
    rlZoomOutView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last six views get no listener and are only bound as fields.
    target.tvRecordStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_record_start_place, "field 'tvRecordStartPlace'", TextView.class);
    target.llMidLine = Utils.findRequiredViewAsType(source, R.id.ll_mid_line, "field 'llMidLine'", LinearLayout.class);
    target.tvRecordEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_record_end_place, "field 'tvRecordEndPlace'", TextView.class);
    target.tvTravelingDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvTravelingDistanceUnit'", TextView.class);
    target.tvGpsStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_status, "field 'tvGpsStatus'", TextView.class);
    target.tvTravelSpeed = Utils.findRequiredViewAsType(source, R.id.tv_travel_speed, "field 'tvTravelSpeed'", TextView.class);
  }

  @Override
  public void unbind() {
    TravelRecordActivity target = this.target;
    // A second call finds target already null and throws instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a re-entrant call fails the check above.
    this.target = null;

    // After this, any use of these activity fields sees null.
    target.titleBar = null;
    target.tvTravelDistance = null;
    target.tvTravelTime = null;
    target.travelTime = null;
    target.tvLocation = null;
    target.osmMapView = null;
    target.llFinish = null;
    target.ivContinueOrPause = null;
    target.tvContinueOrPause = null;
    target.llContinueOrPause = null;
    target.tvBegin = null;
    target.rlBottom = null;
    target.rlDetailBottom = null;
    target.llNotBegin = null;
    target.rlZoomOut = null;
    target.tvZoomLevel = null;
    target.rlZoomIn = null;
    target.rlLocation = null;
    target.tvRecordStartPlace = null;
    target.llMidLine = null;
    target.tvRecordEndPlace = null;
    target.tvTravelingDistanceUnit = null;
    target.tvGpsStatus = null;
    target.tvTravelSpeed = null;

    // Removing each listener breaks the reference that the anonymous listener holds to the
    // activity through target. As a result, the views no longer keep the activity reachable.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    llContinueOrPauseView.setOnClickListener(null);
    llContinueOrPauseView = null;
    tvBeginView.setOnClickListener(null);
    tvBeginView = null;
    rlZoomOutView.setOnClickListener(null);
    rlZoomOutView = null;
    rlZoomInView.setOnClickListener(null);
    rlZoomInView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
  }
}
