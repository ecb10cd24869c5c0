/*
 * Connects a fragment's layout to the fragment's view fields and sends clicks from many views to
 * one handler, onViewClicked, then undoes all of it on unbind. The constructor finds each view in
 * the source hierarchy by resource id, casts it to the field's declared type and stores it on the
 * target. For each clickable view it also keeps its own reference, so the listener can be detached
 * later even when the fragment has no field for that view. Every listener forwards the clicked
 * view to the same handler, so the fragment must tell the views apart by id. unbind works once per
 * instance: it clears the target's fields, removes every listener and drops the target, and a
 * second call throws.
 */
package com.selterio.app.fragment.online_fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterio.app.R;

import org.osmdroid.views.MapView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object as the handle that later
 * releases every binding made in the constructor.
 */
public class OnlineMapFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and whose handler receives clicks. unbind sets it to
   * null, and that null is how a repeated unbind is detected and rejected.
   */
  private OnlineMapFragment target;

  /**
   * Each field ending in View holds a view that got a click listener, so unbind can detach it.
   * Several of these, such as the one for rl_cengji, have no matching field on the fragment, so
   * this is the only reference kept to them.
   */
  private View ivFullScreenView;

  private View rlFullScreen2View;

  private View llNavigationDescriptionView;

  private View tvCurrentLonLatView;

  private View rlToolView;

  private View ivNorthDirectionView;

  private View llNavigationCloseView;

  private View llLabelBackView;

  private View closeAdTipsView;

  private View rlCengjiView;

  private View rlLocationView;

  private View rl3dView;

  private View rlSeaLevelView;

  private View llHotAddressView;

  private View ivAddressSearchView;

  private View llMessrueAreaView;

  private View llMessrueDistanceView;

  private View llMessureBackView;

  private View llMessureClearView;

  private View rlStreetScapeView;

  private View llMessureCloseView;

  private View llMessureDoneView;

  private View llMarkPointView;

  private View llMarkLineView;

  private View llMarkFaceView;

  private View llLabelClearView;

  private View llLabelBackMapView;

  private View tvSaveLabelView;

  private View llLuopanChangeView;

  private View llLuopanJiaView;

  private View llLuopanJianView;

  private View llOfflineMapBackView;

  private View llLuopanCloseView;

  private View llLuopanAlphaView;

  private View rlZoomOutView;

  private View rlZoomInView;

  private View llOfflineMapCloseView;

  private View llOfflineMapPreView;

  private View llOfflineMapDoneView;

  private View llAreaSelectView;

  private View llHandDrawView;

  private View rlOfflineMapView;

  private View rlTravelRecordView;

  private View rlMapSettingView;

  /**
   * Searches source, normally the fragment's inflated root, for every bound id. Each lookup is
   * required: if an id is absent or the view has the wrong class, the library throws an exception
   * that quotes the description string, such as "field 'ivCenter'", and binding stops at that
   * point.
   */
  public OnlineMapFragment_ViewBinding(final OnlineMapFragment target, View source) {
    this.target = target;

    // Scratch variable reused by every click binding below, one view at a time. The lasting
    // reference is copied into the matching holder field before the variable is overwritten.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The view at map_view must
    // therefore be an osmdroid MapView, or the fragment fails while its view is being bound, not
    // later when the field is used.
    target.osmMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'osmMapView'", MapView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.chbNet = Utils.findRequiredViewAsType(source, R.id.chb_net, "field 'chbNet'", CheckBox.class);
    target.chbBound = Utils.findRequiredViewAsType(source, R.id.chb_bound, "field 'chbBound'", CheckBox.class);
    // The field really is spelled IvLocation with a capital I. The description string repeats that
    // spelling, so a rename here must also change the fragment's field and this string.
    target.IvLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'IvLocation'", ImageView.class);
    target.llLuopanSetting = Utils.findRequiredViewAsType(source, R.id.ll_luopan_setting, "field 'llLuopanSetting'", LinearLayout.class);
    target.ivTool = Utils.findRequiredViewAsType(source, R.id.iv_tool, "field 'ivTool'", ImageView.class);
    target.tvTool = Utils.findRequiredViewAsType(source, R.id.tv_tool, "field 'tvTool'", TextView.class);
    target.ivSeaLevel = Utils.findRequiredViewAsType(source, R.id.iv_sea_level, "field 'ivSeaLevel'", ImageView.class);
    target.tvSeaLevel = Utils.findRequiredViewAsType(source, R.id.tv_sea_level, "field 'tvSeaLevel'", TextView.class);
    target.ivMessrueDistance = Utils.findRequiredViewAsType(source, R.id.iv_messrue_distance, "field 'ivMessrueDistance'", ImageView.class);
    target.tvMessrueDistance = Utils.findRequiredViewAsType(source, R.id.tv_messrue_distance, "field 'tvMessrueDistance'", TextView.class);
    target.ivMessrueArea = Utils.findRequiredViewAsType(source, R.id.iv_messrue_area, "field 'ivMessrueArea'", ImageView.class);
    target.tvMessrueArea = Utils.findRequiredViewAsType(source, R.id.tv_messrue_area, "field 'tvMessrueArea'", TextView.class);
    target.ivMarkPoint = Utils.findRequiredViewAsType(source, R.id.iv_mark_point, "field 'ivMarkPoint'", ImageView.class);
    target.tvMarkPoint = Utils.findRequiredViewAsType(source, R.id.tv_mark_point, "field 'tvMarkPoint'", TextView.class);
    target.ivMarkLine = Utils.findRequiredViewAsType(source, R.id.iv_mark_line, "field 'ivMarkLine'", ImageView.class);
    target.tvMarkLine = Utils.findRequiredViewAsType(source, R.id.tv_mark_line, "field 'tvMarkLine'", TextView.class);
    target.ivMarkFace = Utils.findRequiredViewAsType(source, R.id.iv_mark_face, "field 'ivMarkFace'", ImageView.class);
    target.tvMarkFace = Utils.findRequiredViewAsType(source, R.id.tv_mark_face, "field 'tvMarkFace'", TextView.class);
    target.ivLabelClear = Utils.findRequiredViewAsType(source, R.id.iv_label_clear, "field 'ivLabelClear'", ImageView.class);
    target.tvLabelClear = Utils.findRequiredViewAsType(source, R.id.tv_label_clear, "field 'tvLabelClear'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // Views that are both fields and click targets use two steps, findRequiredView and then
    // castView, because the untyped view is needed again for the listener and the holder. The
    // description names both the field and the method, so a lookup failure says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onViewClicked'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    // Saved for unbind. The target's ivFullScreen is cleared there before the listeners are
    // removed, so this copy is what makes the later removal possible.
    ivFullScreenView = view;
    // ButterKnife's DebouncingOnClickListener turns itself off after a click and turns back on
    // through a posted main-thread task. A second tap that arrives before that task runs, on this
    // view or on any other view bound here, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself. onViewClicked gets the same call for every bound view,
        // so it must branch on the view's id to know which control was tapped.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_full_screen2, "field 'rlFullScreen2' and method 'onViewClicked'");
    target.rlFullScreen2 = Utils.castView(view, R.id.rl_full_screen2, "field 'rlFullScreen2'", RelativeLayout.class);
    rlFullScreen2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These plain lookups bind views the fragment only shows, hides or updates. No listener is
    // attached to them, so unbind has only to clear the field.
    target.rlMessureView = Utils.findRequiredViewAsType(source, R.id.rl_messure_view, "field 'rlMessureView'", RelativeLayout.class);
    target.rlLabelView = Utils.findRequiredViewAsType(source, R.id.rl_label_view, "field 'rlLabelView'", RelativeLayout.class);
    target.ivRoadDirection = Utils.findRequiredViewAsType(source, R.id.iv_road_direction, "field 'ivRoadDirection'", ImageView.class);
    target.tvRodeNotice = Utils.findRequiredViewAsType(source, R.id.tv_rode_notice, "field 'tvRodeNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_navigation_description, "field 'llNavigationDescription' and method 'onViewClicked'");
    target.llNavigationDescription = Utils.castView(view, R.id.ll_navigation_description, "field 'llNavigationDescription'", LinearLayout.class);
    llNavigationDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReDistance = Utils.findRequiredViewAsType(source, R.id.tv_re_distance, "field 'tvReDistance'", TextView.class);
    // The id is tv_current_lon_lat and the holder is tvCurrentLonLatView, but the fragment field
    // is tvCurrentLatLon. The order of lat and lon differs between them, so keep each name as it
    // stands when searching or renaming.
    view = Utils.findRequiredView(source, R.id.tv_current_lon_lat, "field 'tvCurrentLatLon' and method 'onViewClicked'");
    target.tvCurrentLatLon = Utils.castView(view, R.id.tv_current_lon_lat, "field 'tvCurrentLatLon'", TextView.class);
    tvCurrentLonLatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llLuopanView = Utils.findRequiredViewAsType(source, R.id.ll_luopan_view, "field 'llLuopanView'", LinearLayout.class);
    target.tvLuopanMessage = Utils.findRequiredViewAsType(source, R.id.tv_luopan_message, "field 'tvLuopanMessage'", TextView.class);
    target.ivLuopanCenter = Utils.findRequiredViewAsType(source, R.id.iv_luopan_center, "field 'ivLuopanCenter'", ImageView.class);
    target.ivLocationCompass = Utils.findRequiredViewAsType(source, R.id.iv_location_compass, "field 'ivLocationCompass'", ImageView.class);
    target.rlLocationCompass = Utils.findRequiredViewAsType(source, R.id.rl_location_compass, "field 'rlLocationCompass'", RelativeLayout.class);
    target.tvCurrentpositionAltitude = Utils.findRequiredViewAsType(source, R.id.tv_currentposition_altitude, "field 'tvCurrentpositionAltitude'", TextView.class);
    // The field is spelled tvLocationDircetion while the id is tv_location_direction. A rename has
    // to change the fragment field, this assignment, the description and the null-out in unbind
    // together.
    target.tvLocationDircetion = Utils.findRequiredViewAsType(source, R.id.tv_location_direction, "field 'tvLocationDircetion'", TextView.class);
    target.tvLocationLon = Utils.findRequiredViewAsType(source, R.id.tv_location_lon, "field 'tvLocationLon'", TextView.class);
    target.tvLocationLat = Utils.findRequiredViewAsType(source, R.id.tv_location_lat, "field 'tvLocationLat'", TextView.class);
    // The SeekBar is bound as a plain field with no listener set here, so any change listener for
    // it must be attached by the fragment itself.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.llSeekBar = Utils.findRequiredViewAsType(source, R.id.ll_seekbar_view, "field 'llSeekBar'", LinearLayout.class);
    target.tvSeekBar = Utils.findRequiredViewAsType(source, R.id.tv_seekbar_value, "field 'tvSeekBar'", TextView.class);
    target.rlCompassFollowBg = Utils.findRequiredViewAsType(source, R.id.rl_compass_follow_bg, "field 'rlCompassFollowBg'", RelativeLayout.class);
    // The id here is compass_follow_bg, without the iv_ prefix. It is a different id from
    // rl_compass_follow_bg on the line above, although the names are close.
    target.ivCompassFollow = Utils.findRequiredViewAsType(source, R.id.compass_follow_bg, "field 'ivCompassFollow'", ImageView.class);
    target.tvZoomLevel = Utils.findRequiredViewAsType(source, R.id.tv_zoom_level, "field 'tvZoomLevel'", TextView.class);
    target.rlOfflineMapTool = Utils.findRequiredViewAsType(source, R.id.rl_offline_map_tool, "field 'rlOfflineMapTool'", RelativeLayout.class);
    target.ivOfflineAreaSelect = Utils.findRequiredViewAsType(source, R.id.iv_area_select, "field 'ivOfflineAreaSelect'", ImageView.class);
    target.tvOfflineAreaSelect = Utils.findRequiredViewAsType(source, R.id.tv_area_select, "field 'tvOfflineAreaSelect'", TextView.class);
    target.ivOfflineHandDraw = Utils.findRequiredViewAsType(source, R.id.iv_hand_draw, "field 'ivOfflineHandDraw'", ImageView.class);
    target.tvOfflineHandDraw = Utils.findRequiredViewAsType(source, R.id.tv_hand_draw, "field 'tvOfflineHandDraw'", TextView.class);
    // rl_tool is both a field and a click target. Because of that, the fragment can change the
    // view's state while clicks on it still go through onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_tool, "field 'rlTool' and method 'onViewClicked'");
    target.rlTool = Utils.castView(view, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
    rlToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_north_direction, "field 'IvNorthDirection' and method 'onViewClicked'");
    target.IvNorthDirection = Utils.castView(view, R.id.iv_north_direction, "field 'IvNorthDirection'", ImageView.class);
    ivNorthDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_navigation_close, "field 'llNavigationClose' and method 'onViewClicked'");
    target.llNavigationClose = Utils.castView(view, R.id.ll_navigation_close, "field 'llNavigationClose'", LinearLayout.class);
    llNavigationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field is llLableBack, but the id is ll_label_back and the holder is llLabelBackView. The
    // misspelling exists only on the fragment side and in its description string.
    view = Utils.findRequiredView(source, R.id.ll_label_back, "field 'llLableBack' and method 'onViewClicked'");
    target.llLableBack = Utils.castView(view, R.id.ll_label_back, "field 'llLableBack'", LinearLayout.class);
    llLabelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // closeAdTips is an id in camel case, unlike the snake_case ids around it. It must be typed
    // exactly as written in R.id for the lookup to compile.
    view = Utils.findRequiredView(source, R.id.closeAdTips, "field 'closeAdTips' and method 'onViewClicked'");
    target.closeAdTips = Utils.castView(view, R.id.closeAdTips, "field 'closeAdTips'", TextView.class);
    closeAdTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // attributionLabel is the last view bound to a fragment field. From here on, every binding
    // only attaches a listener and keeps the view in a holder field of this class.
    target.attributionLabel = Utils.findRequiredViewAsType(source, R.id.attributionLabel, "field 'attributionLabel'", TextView.class);
    // The description says only "method 'onViewClicked'" because the fragment has no field for
    // rl_cengji. A missing id here is still reported, and the holder field set next is the only
    // reference to this view.
    view = Utils.findRequiredView(source, R.id.rl_cengji, "method 'onViewClicked'");
    rlCengjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "method 'onViewClicked'");
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same listener-only pattern as above. The fragment never receives this view as a field, so
    // all its behaviour has to be keyed on R.id.rl_3d inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_3d, "method 'onViewClicked'");
    rl3dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sea_level, "method 'onViewClicked'");
    rlSeaLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_address, "method 'onViewClicked'");
    llHotAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address_search, "method 'onViewClicked'");
    ivAddressSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The measurement buttons from here through ll_messure_done share the one handler. The
    // different id spellings, messrue and messure, are real ids and must be matched exactly in the
    // handler's branches.
    view = Utils.findRequiredView(source, R.id.ll_messrue_area, "method 'onViewClicked'");
    llMessrueAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_messrue_distance, "method 'onViewClicked'");
    llMessrueDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_messure_back, "method 'onViewClicked'");
    llMessureBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_messure_clear, "method 'onViewClicked'");
    llMessureClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_street_scape is bound in the middle of the measurement group. The order of the bindings
    // here has no effect on behaviour, because each click is routed only by the view's id.
    view = Utils.findRequiredView(source, R.id.rl_street_scape, "method 'onViewClicked'");
    rlStreetScapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_messure_close, "method 'onViewClicked'");
    llMessureCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_messure_done, "method 'onViewClicked'");
    llMessureDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mark_point, "method 'onViewClicked'");
    llMarkPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mark_line, "method 'onViewClicked'");
    llMarkLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mark_face, "method 'onViewClicked'");
    llMarkFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label_clear, "method 'onViewClicked'");
    llLabelClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label_back_map, "method 'onViewClicked'");
    llLabelBackMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_label, "method 'onViewClicked'");
    tvSaveLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The compass controls from here to ll_luopan_alpha are listener-only, while their panel
    // views, such as llLuopanView and llLuopanSetting, were bound above as plain fields. The
    // handler changes those fields in response to these clicks.
    view = Utils.findRequiredView(source, R.id.ll_luopan_change, "method 'onViewClicked'");
    llLuopanChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_luopan_jia, "method 'onViewClicked'");
    llLuopanJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_luopan_jian, "method 'onViewClicked'");
    llLuopanJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_map_back, "method 'onViewClicked'");
    llOfflineMapBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_luopan_close, "method 'onViewClicked'");
    llLuopanCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_luopan_alpha, "method 'onViewClicked'");
    llLuopanAlphaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The zoom buttons are listener-only. Their visible level text, tvZoomLevel, is a separate
    // field, so the handler has to update it itself after changing the zoom.
    view = Utils.findRequiredView(source, R.id.rl_zoom_out, "method 'onViewClicked'");
    rlZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zoom_in, "method 'onViewClicked'");
    rlZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_map_close, "method 'onViewClicked'");
    llOfflineMapCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_map_pre, "method 'onViewClicked'");
    llOfflineMapPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_map_done, "method 'onViewClicked'");
    llOfflineMapDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Area-select and hand-draw each have a clickable container here and, bound above as fields,
    // an icon and a label inside it. Clicks land on the container, and the handler can then
    // restyle the icon and text fields.
    view = Utils.findRequiredView(source, R.id.ll_area_select, "method 'onViewClicked'");
    llAreaSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hand_draw, "method 'onViewClicked'");
    llHandDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_offline_map, "method 'onViewClicked'");
    rlOfflineMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_travel_record, "method 'onViewClicked'");
    rlTravelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last binding. After the constructor returns, every required view has been found, and each of
    // the 44 holder fields in this class refers to a view with a live listener.
    view = Utils.findRequiredView(source, R.id.rl_map_setting, "method 'onViewClicked'");
    rlMapSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Order matters here. First the target is captured and checked, then the fragment's fields are
   * cleared, and then the listeners are detached using this class's own holder fields, which still
   * hold their views.
   */
  @Override
  public void unbind() {
    OnlineMapFragment target = this.target;
    // A second unbind call, or one made after a failed first call, finds target null and throws,
    // so the caller must call unbind exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even if a later step throws, this binding is
    // marked as spent.
    this.target = null;

    // Clearing these fields lets the old view hierarchy be garbage-collected while the fragment
    // instance lives on, for example between its view being destroyed and created again.
    target.osmMapView = null;
    target.ivCenter = null;
    target.chbNet = null;
    target.chbBound = null;
    target.IvLocation = null;
    target.llLuopanSetting = null;
    target.ivTool = null;
    target.tvTool = null;
    target.ivSeaLevel = null;
    target.tvSeaLevel = null;
    target.ivMessrueDistance = null;
    target.tvMessrueDistance = null;
    target.ivMessrueArea = null;
    target.tvMessrueArea = null;
    target.ivMarkPoint = null;
    target.tvMarkPoint = null;
    target.ivMarkLine = null;
    target.tvMarkLine = null;
    target.ivMarkFace = null;
    target.tvMarkFace = null;
    target.ivLabelClear = null;
    target.tvLabelClear = null;
    target.llSearch = null;
    target.rlRoot = null;
    target.ivFullScreen = null;
    target.rlFullScreen2 = null;
    target.rlMessureView = null;
    target.rlLabelView = null;
    target.ivRoadDirection = null;
    target.tvRodeNotice = null;
    target.llNavigationDescription = null;
    target.tvReDistance = null;
    target.tvCurrentLatLon = null;
    target.llLuopanView = null;
    target.tvLuopanMessage = null;
    target.ivLuopanCenter = null;
    target.ivLocationCompass = null;
    target.rlLocationCompass = null;
    target.tvCurrentpositionAltitude = null;
    target.tvLocationDircetion = null;
    target.tvLocationLon = null;
    target.tvLocationLat = null;
    target.seekBar = null;
    target.llSeekBar = null;
    target.tvSeekBar = null;
    target.rlCompassFollowBg = null;
    target.ivCompassFollow = null;
    target.tvZoomLevel = null;
    target.rlOfflineMapTool = null;
    target.ivOfflineAreaSelect = null;
    target.tvOfflineAreaSelect = null;
    target.ivOfflineHandDraw = null;
    target.tvOfflineHandDraw = null;
    target.rlTool = null;
    target.IvNorthDirection = null;
    target.llNavigationClose = null;
    target.llLableBack = null;
    target.closeAdTips = null;
    target.attributionLabel = null;

    // Each listener is an anonymous class that captured the final target parameter. Until it is
    // removed, the view keeps the fragment reachable, and a tap would still call onViewClicked
    // after unbind.
    ivFullScreenView.setOnClickListener(null);
    // The holder is cleared after its listener is removed, so this object no longer keeps the view
    // alive either.
    ivFullScreenView = null;
    rlFullScreen2View.setOnClickListener(null);
    rlFullScreen2View = null;
    llNavigationDescriptionView.setOnClickListener(null);
    llNavigationDescriptionView = null;
    tvCurrentLonLatView.setOnClickListener(null);
    tvCurrentLonLatView = null;
    rlToolView.setOnClickListener(null);
    rlToolView = null;
    ivNorthDirectionView.setOnClickListener(null);
    ivNorthDirectionView = null;
    llNavigationCloseView.setOnClickListener(null);
    llNavigationCloseView = null;
    llLabelBackView.setOnClickListener(null);
    llLabelBackView = null;
    closeAdTipsView.setOnClickListener(null);
    closeAdTipsView = null;
    // rl_cengji and the listener-only views after it have no fragment field. Without these holder
    // fields, unbind would have no way to reach them and remove their listeners.
    rlCengjiView.setOnClickListener(null);
    rlCengjiView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    rl3dView.setOnClickListener(null);
    rl3dView = null;
    rlSeaLevelView.setOnClickListener(null);
    rlSeaLevelView = null;
    llHotAddressView.setOnClickListener(null);
    llHotAddressView = null;
    ivAddressSearchView.setOnClickListener(null);
    ivAddressSearchView = null;
    llMessrueAreaView.setOnClickListener(null);
    llMessrueAreaView = null;
    llMessrueDistanceView.setOnClickListener(null);
    llMessrueDistanceView = null;
    llMessureBackView.setOnClickListener(null);
    llMessureBackView = null;
    llMessureClearView.setOnClickListener(null);
    llMessureClearView = null;
    rlStreetScapeView.setOnClickListener(null);
    rlStreetScapeView = null;
    llMessureCloseView.setOnClickListener(null);
    llMessureCloseView = null;
    llMessureDoneView.setOnClickListener(null);
    llMessureDoneView = null;
    llMarkPointView.setOnClickListener(null);
    llMarkPointView = null;
    llMarkLineView.setOnClickListener(null);
    llMarkLineView = null;
    llMarkFaceView.setOnClickListener(null);
    llMarkFaceView = null;
    llLabelClearView.setOnClickListener(null);
    llLabelClearView = null;
    llLabelBackMapView.setOnClickListener(null);
    llLabelBackMapView = null;
    tvSaveLabelView.setOnClickListener(null);
    tvSaveLabelView = null;
    llLuopanChangeView.setOnClickListener(null);
    llLuopanChangeView = null;
    llLuopanJiaView.setOnClickListener(null);
    llLuopanJiaView = null;
    llLuopanJianView.setOnClickListener(null);
    llLuopanJianView = null;
    llOfflineMapBackView.setOnClickListener(null);
    llOfflineMapBackView = null;
    llLuopanCloseView.setOnClickListener(null);
    llLuopanCloseView = null;
    llLuopanAlphaView.setOnClickListener(null);
    llLuopanAlphaView = null;
    rlZoomOutView.setOnClickListener(null);
    rlZoomOutView = null;
    rlZoomInView.setOnClickListener(null);
    rlZoomInView = null;
    llOfflineMapCloseView.setOnClickListener(null);
    llOfflineMapCloseView = null;
    llOfflineMapPreView.setOnClickListener(null);
    llOfflineMapPreView = null;
    llOfflineMapDoneView.setOnClickListener(null);
    llOfflineMapDoneView = null;
    llAreaSelectView.setOnClickListener(null);
    llAreaSelectView = null;
    llHandDrawView.setOnClickListener(null);
    llHandDrawView = null;
    rlOfflineMapView.setOnClickListener(null);
    rlOfflineMapView = null;
    rlTravelRecordView.setOnClickListener(null);
    rlTravelRecordView = null;
    // Last detach. After it, this object keeps no reference to the fragment or to any of its
    // views, so it can be discarded.
    rlMapSettingView.setOnClickListener(null);
    rlMapSettingView = null;
  }
}
