/*
 * Runs the online map screen on an osmdroid MapView and wires its tools (measuring, labelling,
 * offline download areas, compass overlay, location modes) to engine singletons and the presenter.
 * initView publishes the bound views into Global static fields, initialises MapUtils, attaches
 * listeners and starts GPS when location permission is already granted. initData then restores a
 * cached MapInfo or asks the presenter for the default map, and requests the map list, hot cities
 * and, for a logged-in user, labels and travel records. Presenter results come back through the
 * OnlineMapView callbacks, which draw on the map and cache data with SPManager. Tool modes share
 * state through Global flags such as messureType, labelType, downloadType and locationType.
 * Activity results arrive through the listener set in onAttach, and local broadcasts registered in
 * onActivityCreated trigger refreshes until onDestroy unregisters them.
 */
package com.selterio.app.fragment.online_fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.selterio.app.R;
import com.selterio.app.activity.CompassChangeActivity;
import com.selterio.app.activity.LoginActivity;
import com.selterio.app.activity.MainActivity;
import com.selterio.app.activity.MapSettingActivity;
import com.selterio.app.activity.OfflineMapAreaSelectActivity;
import com.selterio.app.activity.PayActivity;
import com.selterio.app.activity.SaveLableActivity;
import com.selterio.app.activity.SearchAddressActivity;
import com.selterio.app.activity.StreetScatpeWebViewActivity;
import com.selterio.app.activity.ThreeDMapActivity;
import com.selterio.app.activity.TravelRecordActivity;
import com.selterio.app.ads.InsertScreen;
import com.selterio.app.base.BaseFragment;
import com.selterio.app.bean.AreaSelectBound;
import com.selterio.app.bean.City;
import com.selterio.app.bean.DefaultMapModel;
import com.selterio.app.bean.HotCitys;
import com.selterio.app.bean.ListOfCollection;
import com.selterio.app.bean.ListOfLabel;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.bean.MapListModel;
import com.selterio.app.bean.MapSettingBean;
import com.selterio.app.bean.MyTravelRecordResponse;
import com.selterio.app.bean.PublicCollectAndFoundPosition;
import com.selterio.app.bean.StreetScapeResponse;
import com.selterio.app.bean.User;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.component.dialog.OfflineMapDownLoadDialog;
import com.selterio.app.component.dialog.StreetScapeSelectDialog;
import com.selterio.app.engine.DrawUtils;
import com.selterio.app.engine.Geomagnetism;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.engine.MarkOverlayUtils;
import com.selterio.app.engine.MessureEngine;
import com.selterio.app.engine.OfflineMapEngine;
import com.selterio.app.engine.broadcast.ReceiveBroadCastHelper;
import com.selterio.app.engine.gps.GpsEngine;
import com.selterio.app.engine.kml.KMLImportHelper;
import com.selterio.app.engine.lable.LableEngine;
import com.selterio.app.engine.travel_record.TravelRecordEngine;
import com.selterio.app.global.Global;
import com.selterio.app.helper.InitLableByAppStartHelper;
import com.selterio.app.mvp.online_map.CirclePopHelper;
import com.selterio.app.mvp.online_map.OnlineMapPresenter;
import com.selterio.app.mvp.online_map.OnlineMapView;
import com.selterio.app.utils.CopyButtonLibrary;
import com.selterio.app.utils.GPSConverterUtils;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * Implements OnlineMapView so the presenter made in createPresenter can return results to the
 * get...Success and get...Succ callbacks below. Most UI state here is mirrored in Global static
 * fields rather than kept in the fragment.
 */
public class OnlineMapFragment extends BaseFragment<OnlineMapPresenter> implements OnlineMapView {
    @BindView(R.id.tv_zoom_level)
    TextView tvZoomLevel;

    @BindView(R.id.tv_location_direction)
    TextView tvLocationDircetion;

    /**
     * The one map that every overlay, controller call and listener in this class works on.
     * initView also stores it in Global.osmMapView so code outside the fragment can reach the same
     * instance.
     */
    @BindView(R.id.map_view)
    MapView osmMapView;

    @BindView(R.id.rl_location_compass)
    RelativeLayout rlLocationCompass;

    @BindView(R.id.rl_messure_view)
    RelativeLayout rlMessureView;

    /**
     * Shows the map centre as "longitude , latitude" with two decimals, refreshed on every scroll.
     * Tapping it copies the text through CopyButtonLibrary.
     */
    @BindView(R.id.tv_current_lon_lat)
    TextView tvCurrentLatLon;

    @BindView(R.id.tv_location_lon)
    TextView tvLocationLon;

    @BindView(R.id.tv_location_lat)
    TextView tvLocationLat;

    @BindView(R.id.tv_currentposition_altitude)
    TextView tvCurrentpositionAltitude;

    @BindView(R.id.iv_messrue_area)
    ImageView ivMessrueArea;

    @BindView(R.id.iv_messrue_distance)
    ImageView ivMessrueDistance;

    @BindView(R.id.iv_location_compass)
    ImageView ivLocationCompass;

    @BindView(R.id.compass_follow_bg)
    ImageView ivCompassFollow;

    @BindView(R.id.iv_tool)
    ImageView ivTool;

    @BindView(R.id.rl_tool)
    RelativeLayout rlTool;

    @BindView(R.id.iv_mark_point)
    ImageView ivMarkPoint;

    @BindView(R.id.iv_mark_line)
    ImageView ivMarkLine;

    @BindView(R.id.iv_mark_face)
    ImageView ivMarkFace;

    @BindView(R.id.iv_label_clear)
    ImageView ivLabelClear;

    @BindView(R.id.iv_luopan_center)
    ImageView ivLuopanCenter;

    @BindView(R.id.ll_label_back)
    LinearLayout llLableBack;

    @BindView(R.id.rl_label_view)
    RelativeLayout rlLabelView;

    @BindView(R.id.tv_mark_point)
    TextView tvMarkPoint;

    @BindView(R.id.tv_mark_line)
    TextView tvMarkLine;

    @BindView(R.id.tv_mark_face)
    TextView tvMarkFace;

    @BindView(R.id.attributionLabel)
    TextView attributionLabel;

    @BindView(R.id.rl_compass_follow_bg)
    RelativeLayout rlCompassFollowBg;

    @BindView(R.id.iv_location)
    ImageView IvLocation;

    @BindView(R.id.tv_luopan_message)
    TextView tvLuopanMessage;

    @BindView(R.id.ll_luopan_view)
    LinearLayout llLuopanView;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.rl_offline_map_tool)
    RelativeLayout rlOfflineMapTool;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(R.id.iv_full_screen)
    ImageView ivFullScreen;

    @BindView(R.id.rl_full_screen2)
    RelativeLayout rlFullScreen2;

    @BindView(R.id.ll_luopan_setting)
    LinearLayout llLuopanSetting;

    /**
     * Compass opacity control: its progress of 0 to 100 becomes luopanAlpha as a fraction between
     * 0 and 1.
     */
    @BindView(R.id.seekbar)
    SeekBar seekBar;

    @BindView(R.id.tv_seekbar_value)
    TextView tvSeekBar;

    @BindView(R.id.iv_area_select)
    ImageView ivOfflineAreaSelect;

    @BindView(R.id.iv_hand_draw)
    ImageView ivOfflineHandDraw;

    @BindView(R.id.tv_area_select)
    TextView tvOfflineAreaSelect;

    @BindView(R.id.tv_hand_draw)
    TextView tvOfflineHandDraw;

    @BindView(R.id.tv_messrue_area)
    TextView tvMessrueArea;

    @BindView(R.id.tv_messrue_distance)
    TextView tvMessrueDistance;

    @BindView(R.id.tv_label_clear)
    TextView tvLabelClear;

    @BindView(R.id.iv_north_direction)
    ImageView IvNorthDirection;

    @BindView(R.id.iv_road_direction)
    ImageView ivRoadDirection;

    @BindView(R.id.tv_rode_notice)
    TextView tvRodeNotice;

    @BindView(R.id.tv_re_distance)
    TextView tvReDistance;

    @BindView(R.id.tv_tool)
    TextView tvTool;

    @BindView(R.id.iv_sea_level)
    ImageView ivSeaLevel;

    @BindView(R.id.tv_sea_level)
    TextView tvSeaLevel;

    /**
     * Toggles the second tile overlay and keeps Global.isShowSecondOverly in step with it.
     * showDefaultMap and getDefaultMapSucc turn the overlay on directly, so the box and the
     * overlay can start out of step.
     */
    @BindView(R.id.chb_net)
    CheckBox chbNet;

    /**
     * Toggles boundary drawing through DrawUtils. click_OfflineMap unchecks it, which fires the
     * listener and hides the boundaries.
     */
    @BindView(R.id.chb_bound)
    CheckBox chbBound;

    @BindView(R.id.ll_navigation_close)
    LinearLayout llNavigationClose;

    @BindView(R.id.ll_navigation_description)
    LinearLayout llNavigationDescription;

    @BindView(R.id.ll_seekbar_view)
    LinearLayout llSeekBar;

    /**
     * Ad tip that is hidden only for a stored user whose viptype is neither "0" nor "1". initView
     * and onResume both re-check it.
     */
    @BindView(R.id.closeAdTips)
    TextView closeAdTips;

    /**
     * Crosshair at the map centre, shown or hidden by the isShowShizi flag of the saved
     * MapSettingBean.
     */
    @BindView(R.id.iv_center)
    ImageView ivCenter;

    /**
     * Hands this fragment to the presenter as its view, so every network result below arrives
     * through the OnlineMapView methods.
     */
    @Override
    protected OnlineMapPresenter createPresenter() {
        return new OnlineMapPresenter(this);
    }

    /**
     * A single static instance, built when the class loads. getInstance hands out this same object
     * each time.
     */
    public static OnlineMapFragment onlineMapFragment = new OnlineMapFragment();
    /**
     * Set by the location listeners to the first usable fix, the point the map was first centred
     * on.
     */
    private GeoPoint geoPoint;

    /**
     * Shows a map before any network request so the screen is not blank. The map list and hot
     * cities do not depend on login.
     */
    @Override
    protected void initData() {
        //默认显示的地图
        showDefaultMap();

        //获取全部地图
        presenter.getAllMapList(UserUtils.getToken(getContext()));

        //获取热门城市
        presenter.getHotCitys();

        //获取标注点和出行记录
        if (UserUtils.islogin(getContext())) {
            // Labels and travel records belong to a user, so they are requested with the token
            // only when UserUtils reports a login. The record request passes 0 as its second
            // argument.
            presenter.getShowLabelList(UserUtils.getToken(getContext()));
            presenter.getTravelRecordList(UserUtils.getToken(getContext()), 0);

        }
    }


    /**
     * 显示默认地图
     */
    private void showDefaultMap() {
        // Reads the MapInfo that getDefaultMapSucc caches under "googlemapinfo". With a cached
        // value the map is set up with no network call. Without one, the presenter fetches it and
        // getDefaultMapSucc repeats these same steps.
        MapInfo mapInfo = (MapInfo) SPManager.getInstance(getContext()).getObject(getContext(),"googlemapinfo");
        if (mapInfo != null){

            //为静态变量设置值
            Global.currentMapId = mapInfo.getId();
            // The Global values are set before any tiles are shown because other code reads them.
            // The location listeners, for example, check currentMapProjection on every fix to
            // decide on coordinate conversion.
            Global.maxZoom = mapInfo.getMaxzoom();
            Global.minZoom = mapInfo.getMinzoom();
            Global.currentMapName = mapInfo.getName();
            Global.currentMapProjection = mapInfo.getProjection();

            //版权信息
            String attribution = mapInfo.getAttribution();
            // Attribution text comes straight from the MapInfo, so it changes whenever a different
            // map is applied.
            attributionLabel.setText(attribution);

            //展示地图
            MapUtils.getInstance()
                    .changeMapTile2Show(osmMapView, mapInfo, false)
                    .isShowSecondOverTile(osmMapView, true)
                    .initStanderd(osmMapView, this, IvNorthDirection);
            // Runs only after the tile source is in place, so the saved settings, labels and KML
            // overlays are applied to the map now showing.
            initMapSetting();
        }else{
            presenter.getDefaultMapList();
        }
    }

    /**
     * Publishes views into Global before anything else, so listeners and helpers started below can
     * already reach the map, the label panel and the compass views.
     */
    @Override
    protected void initView(View view) throws Exception {
        Global.osmMapView = osmMapView;
        Global.llLabelView = rlLabelView;
        Global.ivLocationCompass = ivLocationCompass;
        Global.ivLocationCompassFollow = ivCompassFollow;
        Global.tvLocationDirection = tvLocationDircetion;
        Global.tvLocationLon = tvLocationLon;
        Global.tvLocationLat = tvLocationLat;
        Global.llLableBack = llLableBack;

        // MapUtils is a shared singleton; it is initialised with this MapView before any later
        // MapUtils call in this class uses it.
        MapUtils.getInstance().init(osmMapView);

        /**
         * 这个页面要不要显示广告标签
         */
        User user = (User) SPManager.getInstance(getContext()).getObject(getContext(), Global.USER);
        // Example: a stored user with viptype "2" hides the tip. A null user, or viptype "0" or
        // "1", shows it.
        if (user != null && !Objects.equals(user.getViptype(), "0") && !Objects.equals(user.getViptype(), "1")) {
            closeAdTips.setVisibility(View.GONE);
        } else {
            closeAdTips.setVisibility(View.VISIBLE);
        }
        // Attaches the checkbox, map and seekbar listeners. It runs once per view creation, and
        // each call adds two more MapListeners to the map.
        viewListener();

        //开始定位
        if (XXPermissions.isGranted(requireContext(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            // GPS starts here only if both location permissions are already granted. Otherwise the
            // map waits for click_location to ask for them.
            GpsEngine gpsEngine = GpsEngine.getInstance();
            gpsEngine.getGpsLocation(getContext());
            // Arms the one-time recentre. The listener below clears it, and startLocation shares
            // the same flag.
            isFirstLoc = true;
            gpsEngine.setOnLocationChangedListener(new GpsEngine.LocationChangedListener() {
                @Override
                public void onLocationChanged(double latitude, double longitude, float bearing, double altitude, float accuracy) {
                    // For maps whose projection is "EPSG:3857", each fix is converted from WGS-84
                    // to GCJ-02 before it is stored in Global. Any other or empty projection
                    // stores the raw GPS values, so markers line up with that tile set.
                    if (!TextUtils.isEmpty(Global.currentMapProjection) && Global.currentMapProjection.equals("EPSG:3857")){
                        GeoPoint geoPoint = GPSConverterUtils.gps84_To_Gcj02(latitude, longitude);
                        double latitude1 = geoPoint.getLatitude();
                        double longitude1 = geoPoint.getLongitude();
                        Global.latitude = latitude1;
                        Global.longitude = longitude1;
                    }else {
                        Global.latitude = latitude;
                        Global.longitude = longitude;
                    }

                    // Bearing and altitude are stored on every fix, not just the first, so the
                    // compass and the altitude text use fresh values.
                    Global.bearing = bearing;
                    // A latitude of 0 is treated as "no fix". Only the first fix recenters the map
                    // at zoom 13, so later fixes keep the view the user chose.
                    if (isFirstLoc && Global.latitude != 0) {
                        isFirstLoc = false;
                        geoPoint = new GeoPoint(Global.latitude, Global.longitude);
                        osmMapView.getController().setCenter(geoPoint);
                        osmMapView.getController().setZoom(13.0);
                    }
                    Global.altitude = altitude;
                }
            });
        } else {
            /**
             * 默认定位到中国
             */
            GeoPoint GeoPointSet = new GeoPoint(35.97904, 107.70681);
            osmMapView.getController().setCenter(GeoPointSet);
            osmMapView.getController().setZoom(4);
        }
    }

    /**
     * 初始化地图设置
     */
    private void initMapSetting() {

        /**
         * 第一次webgis 地图设置初始化，缓存本地
         */
        MapSettingBean bean = (MapSettingBean) SPManager.getInstance(getContext()).getObject(getContext(), "mapsetting");
        // A saved bean is applied in full. On first run a new bean with only the declination flag
        // set is saved, and setMapSetting is not called, so the views keep their layout defaults
        // until the settings broadcast arrives.
        if (bean != null) {
            setMapSetting(bean);
        } else {
            bean = new MapSettingBean();
            bean.setShowLuopanCipianjiao(true);
            SPManager.getInstance(getContext()).setObject(getContext(),"mapsetting",bean);
        }

        /**
         * 打开标签显示（本地）
         */
        InitLableByAppStartHelper.getInstance().setInitNativeLableShow(getContext());

        //画kml覆盖物
        KMLImportHelper.getInstance().drawKmlOverly(getActivity());

    }

    /**
     * 设置地图设置
     */
    private void setMapSetting(MapSettingBean bean) {
        // Each setting switches its feature both on and off. This lets the settings broadcast
        // reapply a whole bean and undo any option that was turned off.
        if (bean.isShowShizi()) {
            ivCenter.setVisibility(View.VISIBLE);
        }else {
            ivCenter.setVisibility(View.GONE);
        }
        if (bean.isOpenRotate()) {
            // Rotation is enabled or disabled through MapUtils; closeCopmpassFollow also
            // re-enables it regardless of this setting.
            MapUtils.getInstance().enableRatotion(osmMapView);
        } else {
            MapUtils.getInstance().disableRatotion();
        }
        if (bean.isShowLonlatNet()){
            // Adds or removes the longitude/latitude grid overlay to match the saved flag.
            MapUtils.getInstance().addLonlatNetOverlay(osmMapView);
        }else{
            MapUtils.getInstance().removeLonlatNetOverlay(osmMapView);
        }
        if(bean.isDarkMode()){
            // Dark mode inverts the colours of the base tiles only; passing null removes the
            // filter and restores normal colours.
            osmMapView.getOverlayManager().getTilesOverlay().setColorFilter(TilesOverlay.INVERT_COLORS);
        }else {
            osmMapView.getOverlayManager().getTilesOverlay().setColorFilter(null);
        }
    }

    /**
     * 1.第二层瓦片开关
     * 2.边界显示开关
     * 3.滑动显示地图中心坐标
     * 4.罗盘透明度seekbar
     * 5.缩放级别显示
     */
    private void viewListener() {
        /**
         * 第二层瓦片开关
         */
        chbNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Stores the choice in Global.isShowSecondOverly as well as applying it, so other code
            // can read the current state without the checkbox.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Global.isShowSecondOverly = true;
                    MapUtils.getInstance().isShowSecondOverTile(osmMapView, true);
                } else {
                    MapUtils.getInstance().isShowSecondOverTile(osmMapView, false);
                    Global.isShowSecondOverly = false;
                }
            }
        });

        /**
         * 边界显示开关
         */
        chbBound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox state is passed straight through, so checked shows boundaries and
                // unchecked hides them.
                DrawUtils.getInstance().showOrNot(osmMapView, isChecked);
            }
        });

        /**
         * 更新中心点为中心坐标
         */
        osmMapView.addMapListener(new MapListener() {
            // Runs on every scroll to refresh the centre readout.
            @Override
            public boolean onScroll(ScrollEvent event) {
                IGeoPoint mapCenter = osmMapView.getMapCenter();
                // Longitude comes first. Example: a centre of lat 39.909, lon 116.397 shows
                // "116.40 , 39.91". String.format uses the default locale here, so the decimal
                // separator can differ by device.
                tvCurrentLatLon.setText(String.format("%.2f", mapCenter.getLongitude()) + " , " + String.format("%.2f", mapCenter.getLatitude()));
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                return false;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the raw progress. Example: progress 40 shows "40%" and sets
                // luopanAlpha to 0.4.
                tvSeekBar.setText(progress + "%");
                /**
                 * 设置罗盘的透明度，缩放级别
                 */
                luopanAlpha = progress / 100.0f;
                // The current luopanScaleLevel is passed along, so changing the opacity keeps the
                // size set by the plus and minus buttons.
                MapUtils.getInstance().setLuopanOverlyScale(osmMapView, luopanScaleLevel, luopanAlpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The zoom readout is an int cast, so zoom 13.7 shows "13". The listener below refreshes
        // it on every zoom event.
        tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());

        //缩放级别显示
        osmMapView.addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                // Debug log on every scroll.
                Log.e("abc", "---------------");
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                // Global.currentMapZoom gets the same truncated whole number that is shown on
                // screen.
                Global.currentMapZoom = (int) osmMapView.getZoomLevelDouble();
                tvZoomLevel.setText((int) osmMapView.getZoomLevelDouble() + "");
                return false;
            }
        });
    }



    /**
     * Returns the static instance above, not the fragment the system may have recreated.
     */
    public static OnlineMapFragment getInstance() {
        return onlineMapFragment;
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies every @BindView id in this class.
        return R.layout.fragment_onlinemap;
    }

    /**
     * One ButterKnife handler for every tappable view. The case is picked by view id, and most
     * cases hand off to a click_ method below.
     */
    @OnClick({R.id.closeAdTips, R.id.iv_address_search, R.id.iv_full_screen, R.id.iv_north_direction, R.id.ll_area_select, R.id.ll_hand_draw, R.id.ll_hot_address, R.id.ll_label_back, R.id.ll_label_back_map, R.id.ll_label_clear, R.id.ll_luopan_alpha, R.id.ll_luopan_change, R.id.ll_luopan_close, R.id.ll_luopan_jia, R.id.ll_luopan_jian, R.id.ll_mark_face, R.id.ll_mark_line, R.id.ll_mark_point, R.id.ll_messrue_area, R.id.ll_messrue_distance, R.id.ll_messure_back, R.id.ll_messure_clear, R.id.ll_messure_close, R.id.ll_messure_done, R.id.ll_navigation_close, R.id.ll_offline_map_back, R.id.ll_offline_map_close, R.id.ll_offline_map_done, R.id.ll_offline_map_pre, R.id.rl_3d, R.id.rl_cengji, R.id.rl_full_screen2, R.id.rl_location, R.id.rl_map_setting, R.id.rl_offline_map, R.id.rl_sea_level, R.id.rl_street_scape, R.id.rl_tool, R.id.rl_travel_record, R.id.rl_zoom_in, R.id.rl_zoom_out, R.id.tv_current_lon_lat, R.id.tv_save_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeAdTips:
                // Logged-in users go to the pay screen. Everyone else goes to login first.
                if (UserUtils.islogin(getContext())) {
                    startActivity(new Intent(getActivity(), PayActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_current_lon_lat:
                //复制中心点经纬度到剪切板
                CopyButtonLibrary copyButtonLibrary = new CopyButtonLibrary(getContext(), tvCurrentLatLon);
                copyButtonLibrary.init();
                break;
            case R.id.rl_zoom_in:
                osmMapView.getController().zoomOut();
                // The readout is rewritten right after the controller call, using the same int
                // truncation as the zoom listener.
                tvZoomLevel.setText((int) osmMapView.getZoomLevelDouble() + "");
                break;
            case R.id.rl_zoom_out:
                osmMapView.getController().zoomIn();
                tvZoomLevel.setText((int) osmMapView.getZoomLevelDouble() + "");
                break;
            case R.id.ll_messure_close:
                click_MessureBack();
                break;
            case R.id.ll_messure_clear:
                click_MessureClear();
                break;
            case R.id.rl_location:
                click_location();
                break;
            case R.id.ll_messrue_distance:
                click_MessureDistance();
                break;
            case R.id.ll_messrue_area:
                click_MessureArea();
                break;
            case R.id.ll_label_back_map:
                quitEditLabe();
                break;
            case R.id.ll_mark_point:
                click_LabelMarkPoint();
                break;
            case R.id.ll_mark_line:
                click_LabeMarkLine();
                break;
            case R.id.ll_mark_face:
                click_LabelMarkFace();
                break;
            case R.id.ll_label_back:
                click_LabbelBack();
                break;
            case R.id.ll_label_clear:
                click_LabelClear();
                break;
            case R.id.tv_save_label:
                click_LabelSaveLabel();
                break;
            case R.id.rl_sea_level:
                click_SeaLevel();
                break;
            case R.id.rl_tool:
                click_Tool();
                break;
            case R.id.ll_offline_map_back:
                click_OfflineBack();
                break;
            case R.id.ll_luopan_close:
                click_LuopanClose();
                break;
            case R.id.ll_luopan_jia:
                click_LuopanJia();
                break;
            case R.id.ll_luopan_jian:
                click_LuopanJian();
                break;
            case R.id.ll_luopan_alpha:
                click_LuopanAlpha();
                break;
            case R.id.ll_luopan_change:
                click_LuopanChange();
                break;
            case R.id.rl_offline_map:
                click_OfflineMap();
                break;
            case R.id.iv_full_screen:
                // Full screen hides the main toolbar root and the activity's bottom navigation.
                // Only rlFullScreen2 stays visible, and its case below undoes all three changes.
                rlRoot.setVisibility(View.GONE);
                rlFullScreen2.setVisibility(View.VISIBLE);
                Global.bottomNavigation.setVisibility(View.GONE);
                break;
            case R.id.rl_full_screen2:
                rlRoot.setVisibility(View.VISIBLE);
                rlFullScreen2.setVisibility(View.GONE);
                Global.bottomNavigation.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_offline_map_close:
                click_OfflineMapClose();
                break;
            case R.id.ll_offline_map_done:
                click_Download_Map();
                break;
            case R.id.ll_area_select:
                click_OfflineAreaSelet();
                break;
            case R.id.ll_hand_draw:
                click_OfflineHandDraw();
                break;
            case R.id.ll_offline_map_pre:
                // Clears the drawn download area while leaving the offline tool panel open.
                OfflineMapEngine.getInstance().clearDownloadDate(osmMapView);
                break;
            case R.id.ll_messure_back:
                // messureType 0 steps back the distance line and 1 steps back the area. The value
                // -1 set by click_MessureBack matches neither, so the tap does nothing.
                if (Global.messureType == 0) {
                    //测距
                    MessureEngine.getInstance().backMessureLineStep(osmMapView);
                } else if (Global.messureType == 1) {
                    //面积
                    MessureEngine.getInstance().backMessureAreaStep(osmMapView);
                }
                break;
            case R.id.ll_messure_done:
                click_Messure_Next();
                break;
            case R.id.ll_hot_address:
                CirclePopHelper.hotcityCirclePop2Show(llSearch);
                break;
            case R.id.ll_navigation_close:
                closeNavigationResource();
                break;
            case R.id.rl_travel_record:
                click_TravelRecord();
                break;
            case R.id.rl_street_scape:
                click_StreetScape();
                break;
            case R.id.rl_3d:
                click_3D();
                break;
            case R.id.rl_cengji:
                // Uses allMapList as last filled by getAllMapListSucc. If that request failed, the
                // list is empty.
                presenter.showMapList(getContext(), osmMapView, allMapList, chbNet, attributionLabel);
                break;
            case R.id.rl_map_setting:
                click_map_setting();
                break;
            case R.id.iv_address_search:
                // Opens address search with Global.Request_Code_Search_Activity as the request
                // code.
                startActivityForResult(new Intent(getContext(), SearchAddressActivity.class), Global.Request_Code_Search_Activity);
                break;
            case R.id.iv_north_direction:
                // Resets both the map rotation and the north arrow to 0 so they stay in step.
                osmMapView.setMapOrientation(0.0f);
                IvNorthDirection.setRotation(0.0f);
                break;
        }
    }

    /**
     * 地图设置
     */
    private void click_map_setting() {
        // Settings are saved by the settings screen; this fragment applies them when the
        // "is_update_mapsetting" broadcast arrives.
        startActivity(new Intent(getContext(), MapSettingActivity.class));
    }

    /**
     * 打开出行记录
     */
    private void click_TravelRecord() {
        startActivity(new Intent(getActivity(), TravelRecordActivity.class));
        getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        // Closes the orientation provider while the record screen is in front. A broadcast
        // carrying "refresh_location" makes the receiver in onActivityCreated reopen it.
        MapUtils.getInstance().closeOrientationProvider();
    }

    private StreetScapeSelectDialog streetScapeSelectDialog;

    private void click_StreetScape() {
        // Builds a fixed StreetBean in code, with no list request or selection dialog, and passes
        // it to the web view activity under the extra "street".
        StreetScapeResponse.DataBean.StreetBean streetBean = new StreetScapeResponse.DataBean.StreetBean();
        streetBean.setId(1);
        streetBean.setStatus(1);
        streetBean.setIs_vip(0);
        streetBean.setName("百度街景");
        streetBean.setWeb_url("https://maps.example/streetview/index/baidu.html");
        Intent intent = new Intent(getContext(), StreetScatpeWebViewActivity.class);
        intent.putExtra("street",streetBean);
        getContext().startActivity(intent);
    }


    private void click_3D() {
        // The zoom is sent as an int, so 15.8 becomes 15.
        double currentZoom = osmMapView.getZoomLevelDouble();
        IGeoPoint mapCenter = osmMapView.getMapCenter();
        Intent intent = new Intent(getActivity(), ThreeDMapActivity.class);
        intent.putExtra("zoom", (int) currentZoom);
        // Rounds to four decimals for the 3D screen. Locale.US is used so the formatted text
        // always has a '.' that Double.parseDouble accepts. Example: 39.90923 becomes 39.9092.
        intent.putExtra("lat", Double.parseDouble(String.format(Locale.US, "%.4f", mapCenter.getLatitude())));
        intent.putExtra("lon", Double.parseDouble(String.format(Locale.US, "%.4f", mapCenter.getLongitude())));
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * 离线地图关闭
     */
    private void click_OfflineMapClose() {
        // Leaves offline mode: the flag goes false, the main UI comes back, the hand-draw button
        // returns to unselected and any drawn download data is cleared.
        Global.offlineMapIsOpen = false;
        rlRoot.setVisibility(View.VISIBLE);
        rlOfflineMapTool.setVisibility(View.GONE);
        ivOfflineHandDraw.setBackgroundResource(R.drawable.hand_draw_unselect);
        tvOfflineHandDraw.setTextColor(getContext().getResources().getColor(R.color.white));
        OfflineMapEngine.getInstance().clearDownloadDate(osmMapView);
    }

    /**
     * 下载地图
     */
    private void click_Download_Map() {
        // downloadType 0 (area select) needs at least one selected-area polygon. Type 1 (hand
        // draw) needs a polygon with three or more points. Any other value only shows a toast.
        if (Global.downloadType == 0) {
            //区域选择
            int size = OfflineMapEngine.getInstance().getAreaSelectPolygon().size();
            if (size != 0) {
                showDownLoadMapDialog();
            } else {
                ToastUtils.showShort(getContext(), "请在标出要下载的区域,或选择区域");
            }
        } else if (Global.downloadType == 1) {
            //手绘
            Polygon downloadPolygon = OfflineMapEngine.getInstance().getDownloadPolygon();
            if (downloadPolygon == null) {
                ToastUtils.showShort(getContext(), "请在屏幕上标出要下载的区域");
            } else if (downloadPolygon.getActualPoints().size() < 3) {
                ToastUtils.showShort(getContext(), "至少3个点");
            } else {
                showDownLoadMapDialog();
            }
        } else {
            ToastUtils.showShort(getContext(), "请在标出要下载的区域,或选择区域");
        }
    }

    /**
     * 下载地图弹窗
     */
    private OfflineMapDownLoadDialog offlineMapDownLoadDialog;

    private void showDownLoadMapDialog() {
        // The dialog is created once, bound to this MapView, and reused on later taps.
        if (offlineMapDownLoadDialog == null) {
            //显示下载地图区域弹窗
            offlineMapDownLoadDialog = new OfflineMapDownLoadDialog(getContext(), osmMapView);
            offlineMapDownLoadDialog.show();
        } else {
            offlineMapDownLoadDialog.show();
        }
    }

    /**
     * 开启手绘功能
     */
    private void click_OfflineHandDraw() {
        // Hand-draw sets Global.offlineMapIsOpen true. Area select and close set it back to false.
        Global.offlineMapIsOpen = true;
        ivOfflineAreaSelect.setBackgroundResource(R.drawable.area_unselect);
        tvOfflineAreaSelect.setTextColor(getContext().getResources().getColor(R.color.white));
        ivOfflineHandDraw.setBackgroundResource(R.drawable.hand_draw_select);
        tvOfflineHandDraw.setTextColor(getContext().getResources().getColor(R.color.green));
        ToastUtils.showShort(getContext(), "点击屏幕绘制下载区域");
    }

    /**
     * 返回上一步
     */
    private void click_OfflineBack() {
        // Removes the most recent hand-drawn step through OfflineMapEngine.
        OfflineMapEngine.getInstance().backDraw(osmMapView);
    }

    /**
     * 行政区域选择下载
     */
    private void click_OfflineAreaSelet() {
        // Turns off hand drawing before the picker opens. The chosen bounds come back through the
        // onAttach listener as Result_Download_Area_Select_Activity and are drawn by
        // drawSelectArea.
        Global.offlineMapIsOpen = false;
        startActivityForResult(new Intent(getActivity(), OfflineMapAreaSelectActivity.class), Global.Request_Download_Area_Select_Activity);
        ivOfflineHandDraw.setBackgroundResource(R.drawable.hand_draw_unselect);
        tvOfflineHandDraw.setTextColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * 打开离线地图界面
     * 离线地图分为手绘，区域选择
     */
    private void click_OfflineMap() {
        //关闭覆盖物
        chbBound.setChecked(false);

        // The boundary checkbox above is unchecked first, and its listener hides the boundaries
        // before the offline panel replaces the main UI.
        rlRoot.setVisibility(View.GONE);
        rlOfflineMapTool.setVisibility(View.VISIBLE);
    }

    /**
     * 设置定位图标
     */

    private void setLocation() {
        // The location icon turns selected on every call. After the mode switch below, the method
        // always ends by animating to the current Global position without changing the zoom.
        IvLocation.setBackgroundResource(R.drawable.dingwei_select);

        // Cycles Global.locationType through 0 → 1 → 2 → 0, one step per call. Mode 0 flies to
        // zoom 18 over 2000 ms with the compass hidden. Mode 1 shows the location compass and the
        // altitude line. Mode 2 hides the compass and starts follow mode.
        if (Global.locationType == 0) {
            rlLocationCompass.setVisibility(View.GONE);
            ivLuopanCenter.setVisibility(View.GONE);
            closeCopmpassFollow();
            Global.locationType = 1;
            // locationType is advanced before the animation starts, so the next tap goes to mode
            // 1. The 18 is the target zoom.
            osmMapView.getController().animateTo(new GeoPoint(Global.latitude, Global.longitude), (double) 18, 2000L);
        } else if (Global.locationType == 1) {
            rlLocationCompass.setVisibility(View.VISIBLE);
            ivLuopanCenter.setVisibility(View.VISIBLE);
            closeCopmpassFollow();
            //获取海拔
            BigDecimal b = new BigDecimal(Global.altitude);
            String altitude = b.toPlainString();
            tvCurrentpositionAltitude.setText("我的位置海拔：" + Float.parseFloat(altitude) + "米");
            // The compass and its centre image share one square of side 0.85 × screen width.
            // Example: a 1080 px wide screen gives 918 × 918. The cast requires the host to be
            // MainActivity.
            int x = (int) (Tools.getScreenWidth((MainActivity) getContext()) * 0.85);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(x, x);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivLocationCompass.setLayoutParams(params);
            ivLuopanCenter.setLayoutParams(params);
            Global.locationType = 2;
        } else if (Global.locationType == 2) {
            // Mode 2 hides the compass and starts follow mode, and resets locationType so the next
            // tap goes back to mode 0.
            rlLocationCompass.setVisibility(View.GONE);
            ivLuopanCenter.setVisibility(View.GONE);
            openCopmpassFollow();
            Global.locationType = 0;
        }

        //定位
        osmMapView.getController().animateTo(new GeoPoint(Global.latitude, Global.longitude));

    }

    /**
     * Shared by the initView and startLocation listeners. startLocation does not reset it, so once
     * a fix has recentred the map, later listeners never recentre or zoom again.
     */
    boolean isFirstLoc = true;

    /**
     * 设置定位图标
     * 定位动画
     * 地图定位
     */
    private void startLocation() {
        // Registers a new location listener and then calls setLocation straight away. The first
        // animation uses whatever coordinates Global holds at that moment, not the fix this call
        // requests.
        GpsEngine gpsEngine = GpsEngine.getInstance();
        gpsEngine.getGpsLocation(getContext());
        gpsEngine.setOnLocationChangedListener(new GpsEngine.LocationChangedListener() {
            @Override
            public void onLocationChanged(double latitude, double longitude, float bearing, double altitude, float accuracy) {
                if (!TextUtils.isEmpty(Global.currentMapProjection) && Global.currentMapProjection.equals("EPSG:3857")){
                    GeoPoint geoPoint = GPSConverterUtils.gps84_To_Gcj02(latitude, longitude);
                    double latitude1 = geoPoint.getLatitude();
                    double longitude1 = geoPoint.getLongitude();
                    Global.latitude = latitude1;
                    Global.longitude = longitude1;
                }else {
                    Global.latitude = latitude;
                    Global.longitude = longitude;
                }

                Global.bearing = bearing;
                if (isFirstLoc) {
                    if (Global.latitude != 0) {
                        isFirstLoc = false;
                        geoPoint = new GeoPoint(Global.latitude, Global.longitude);
                        osmMapView.getController().setCenter(geoPoint);
                        osmMapView.getController().setZoom(13.0);
                        // On the first usable fix this listener also calls the MapUtils add and
                        // remove of the location navigation overlay, in that order.
                        MapUtils.getInstance().addLocationNavegation(osmMapView);
                        MapUtils.getInstance().romoveLocationNavegation(osmMapView);
                    }
                }
                Global.altitude = altitude;
            }
        });
        setLocation();
    }

    /**
     * 动态申请权限
     * 获取位置
     * 定位
     */
    private void click_location() {
        // Asks for permission only when it is missing. The app's own dialog comes first, and
        // cancelling it requests nothing.
        if (!XXPermissions.isGranted(requireContext(), "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            new AlertDialog.Builder(requireContext())
                    .setTitle("授权提示")
                    .setMessage("将申请定位权限，获取当前位置，确认授权？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            XXPermissions.with(requireContext())
                                    .permission("android.permission.ACCESS_FINE_LOCATION")
                                    .permission("android.permission.ACCESS_COARSE_LOCATION")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // all is false when only some permissions were
                                            // granted, for example coarse but not fine. Location
                                            // starts only when both are granted.
                                            if (!all) {
                                                ToastUtils.showShort(getContext(), "请打开位置获取权限");
                                            } else {
                                                startLocation();
                                                ToastUtils.showShort(getContext(), "授权成功，您可以继续操作！");
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // never means the user chose not to be asked again, so
                                            // the system settings page is opened instead of a
                                            // toast.
                                            if (never) {
                                                XXPermissions.startPermissionActivity(getContext(), permissions);
                                            } else {
                                                ToastUtils.showShort(getContext(), "请打开位置获取权限");
                                            }
                                        }
                                    });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
        } else {
            startLocation();
        }


    }

    /**
     * 关闭指南针跟随模式，重置默认地图设置
     */
    private void closeCopmpassFollow() {
        // Reverses openCopmpassFollow: re-enables rotation, restores the navigation overlay, stops
        // the timer and resets the map to north-up.
        rlCompassFollowBg.setVisibility(View.GONE);
        ivCompassFollow.setVisibility(View.GONE);
        MapUtils.getInstance().enableRatotion(osmMapView);
        MapUtils.getInstance().addLocationNavegation(osmMapView);
        // A cancelled java.util.Timer cannot take new tasks, so it is set to null and
        // openCopmpassFollow builds a fresh one next time.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        osmMapView.setMapOrientation(0.0f);
    }

    /**
     * Drives follow mode. It is non-null only between openCopmpassFollow and closeCopmpassFollow
     * or onDestroy.
     */
    private Timer timer;

    /**
     * 开启指向模式
     * 采用timer，每隔5秒将地图中心移到当前位置
     */
    private void openCopmpassFollow() {
        rlCompassFollowBg.setVisibility(View.VISIBLE);
        ivCompassFollow.setVisibility(View.VISIBLE);
        MapUtils.getInstance().disableRatotion();
        MapUtils.getInstance().romoveLocationNavegation(osmMapView);
        // The activity is captured once, outside the task. TimerTask.run executes on the timer
        // thread, so the map call is posted with runOnUiThread.
        MainActivity activity = (MainActivity) getContext();
        if (timer == null) {
            timer = new java.util.Timer();
        }
        // The first run is after 5000 ms and then every 5000 ms. Each run animates to
        // Tools.getCurrentGeoPoint over 1000 ms and keeps the current zoom.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (osmMapView != null) {
                                osmMapView.getController().animateTo(Tools.getCurrentGeoPoint(), osmMapView.getZoomLevelDouble(), 1000L);
                            }
                        }
                    });
                }
            }
        }, 5000, 5000);
    }

    /**
     * 海拔测量
     */
    private void click_SeaLevel() {
        // The flag is read before it is flipped at the end, so this branch handles turning height
        // measuring off.
        if (Global.messureHeightIsOpne) {
            ivSeaLevel.setBackgroundResource(R.drawable.haiba_unselect);
            tvSeaLevel.setTextColor(getContext().getResources().getColor(R.color.white));
            ToastUtils.customToastGravity(getContext(), Global.noticeMessureHeightClose, 800, Gravity.CENTER, 0, 0);
            // Turning the mode off also removes any height overlays already placed.
            MarkOverlayUtils.clearHeightOverly(osmMapView);
        } else {
            //开启插全屏广告
            InsertScreen.Inst().Init(getContext(), 1);

            ToastUtils.customToastGravity(getContext(), Global.noticeMessureHeightOpen, 800, Gravity.CENTER, 0, 0);
            ivSeaLevel.setBackgroundResource(R.drawable.haiba_select);
            tvSeaLevel.setTextColor(getContext().getResources().getColor(R.color.green));
        }
        // A single flip after either branch keeps Global.messureHeightIsOpne in step with the
        // button state just drawn.
        Global.messureHeightIsOpne = !Global.messureHeightIsOpne;
    }

    /**
     * 打开罗盘
     */
    private void click_Luopan() {
        // Reads Global.isShowLuopan to decide whether to close or open. This method does not
        // itself change that flag.
        if (Global.isShowLuopan) {
            //关闭罗盘
            closeLuopanAndRecoverDefault();
        } else {
            //开启插全屏广告
            InsertScreen.Inst().Init(getContext(), 1);
            //开启罗盘
            llLuopanSetting.setVisibility(View.VISIBLE);
            llLuopanView.setVisibility(View.VISIBLE);
            ivLuopanCenter.setVisibility(View.VISIBLE);
            // The centre image takes the full screen width and 85% of the height. Example: 1080 ×
            // 2340 gives 1080 × 1989.
            int x = Tools.getScreenWidth((MainActivity) getContext());
            int y = Tools.getScreenHeigth((MainActivity) getContext());
            y = (int) (y * 0.85);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(x, y);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivLuopanCenter.setLayoutParams(params);
            //创建罗盘
            IGeoPoint screenCenterGeoPoint = MapUtils.getInstance().getScreenCenterGeoPoint(osmMapView);
            // gm and gregorianCalendar are created on first open and kept. The calendar keeps the
            // date of its creation, and every later declination is computed for that date.
            if (gm == null) {
                gm = new Geomagnetism(screenCenterGeoPoint.getLongitude(), screenCenterGeoPoint.getLatitude());
            }
            if (gregorianCalendar == null) {
                gregorianCalendar = new GregorianCalendar();
            }
            gm.calculate(screenCenterGeoPoint.getLongitude(), screenCenterGeoPoint.getLatitude(), 0, gregorianCalendar);
            gm.calculate(screenCenterGeoPoint.getLongitude(), screenCenterGeoPoint.getLatitude(), 0, gregorianCalendar);
            // Stores the magnetic declination at the screen centre in Global.aMapOrientation.
            Global.aMapOrientation = (float) gm.getDeclination();
            MapUtils.getInstance().addLuopanOverly(osmMapView, Tools.getCurrentGeoPoint(), R.drawable.compass);
            // The scroll listener is added only when none exists. closeLuopanAndRecoverDefault
            // removes it and nulls it, so one open compass never stacks listeners.
            if (mapListener == null) {
                mapListener = new MapListener() {
                    @Override
                    public boolean onScroll(ScrollEvent event) {
                        //按屏幕中心重新计算磁偏角
                        IGeoPoint screenCenterGeoPoint = MapUtils.getInstance().getScreenCenterGeoPoint(osmMapView);
                        // Recomputes the declination for the new screen centre on every scroll,
                        // then invalidates so the compass redraws with it.
                        gm.calculate(screenCenterGeoPoint.getLongitude(), screenCenterGeoPoint.getLatitude(), 0, gregorianCalendar);
                        Global.aMapOrientation = (float) gm.getDeclination();
                        osmMapView.invalidate();
                        return false;
                    }

                    @Override
                    public boolean onZoom(ZoomEvent event) {
                        return false;
                    }
                };
                osmMapView.addMapListener(mapListener);
            }


        }
        //弹窗操作参数（修改罗盘样式）
        tvLuopanMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CirclePopHelper.createLuopanView(osmMapView, llSearch, ivLuopanCenter);
            }
        });
    }

    /**
     * Magnetic model kept between compass openings; created from the first screen centre seen.
     */
    private Geomagnetism gm;
    private GregorianCalendar gregorianCalendar;

    //底部工具
    private void click_Tool() {
        // The tool icon turns green while the popup is up. The dismiss listener turns it back to
        // white.
        ivTool.setBackgroundResource(R.drawable.tool_green);
        tvTool.setTextColor(getResources().getColor(R.color.green));
        CirclePopHelper.createToolsView(rlTool, osmMapView, getContext(), rlRoot, rlLabelView, rlMessureView)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivTool.setBackgroundResource(R.drawable.tool_white);
                        tvTool.setTextColor(getResources().getColor(R.color.white));
                    }
                });
        // The compass entry in the tool popup calls click_Luopan through this static listener on
        // CirclePopHelper.
        CirclePopHelper.setOnLuopanClickListener(new CirclePopHelper.LuopanClickListener() {
            @Override
            public void onLuopanClick() {
                click_Luopan();
            }
        });
    }

    private void click_MessureBack() {
        // Setting messureType to -1 makes the back and next buttons do nothing until a measure
        // mode is chosen again.
        Global.messureType = -1;
        MessureEngine.getInstance().clearMessureInfo(osmMapView);
        click_MessureClear();
        rlRoot.setVisibility(View.VISIBLE);
        rlMessureView.setVisibility(View.GONE);
    }

    /**
     * 测量清除
     */
    private void click_MessureClear() {
        // Passing 2 matches no case in setMessureBackGroud, so both measure buttons end up
        // unselected.
        MessureEngine.getInstance().clearMessureInfo(osmMapView);
        setMessureBackGroud(2);
    }

    /**
     * 测量面积
     */
    private void click_MessureArea() {
        ToastUtils.showShort(getContext(), "点击地图测量面积");
        // Area mode is 1; the same value picks the area branch in the back and next buttons.
        Global.messureType = 1;
        setMessureBackGroud(1);
    }

    /**
     * 测量距离
     */
    private void click_MessureDistance() {
        ToastUtils.showShort(getContext(), "点击地图测量距离");
        Global.messureType = 0;
        // Distance mode is 0. isNewMessureLine set to true starts a new line instead of extending
        // the last one.
        Global.isNewMessureLine = true;
        setMessureBackGroud(0);
    }

    /**
     * Resets both buttons to white first, then highlights one: 0 for distance, 1 for area, any
     * other value for none.
     */
    private void setMessureBackGroud(int type) {
        ivMessrueDistance.setBackgroundResource(R.drawable.cejuli_unselect);
        tvMessrueDistance.setTextColor(getContext().getResources().getColor(R.color.white));
        ivMessrueArea.setBackgroundResource(R.drawable.biaomian_unselect);
        tvMessrueArea.setTextColor(getContext().getResources().getColor(R.color.white));
        switch (type) {
            case 0:
                ivMessrueDistance.setBackgroundResource(R.drawable.cejuli_select);
                tvMessrueDistance.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case 1:
                ivMessrueArea.setBackgroundResource(R.drawable.biaomian_select);
                tvMessrueArea.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
        }
    }

    private void click_Messure_Next() {
        // Starts a new line or area while keeping the earlier ones on the map. With messureType -1
        // nothing happens.
        if (Global.messureType == 0) {
            ToastUtils.showShort(getContext(), "请继续下一距离测量!");
            Global.isNewMessureLine = true;
            MessureEngine.getInstance().newMessureLineBegin();
        } else if (Global.messureType == 1) {
            ToastUtils.showShort(getContext(), "请继续下一面积测量!");
            MessureEngine.getInstance().newMessureAreaBegin();
        }
    }


    /**
     * 标注返回
     */
    private void click_LabbelBack() {
        // labelType 0 (point) has no step to undo. 1 undoes a line step, 2 undoes an area step,
        // and -1 does nothing.
        if (Global.labelType == 0) {
            //点标注：无操作
        } else if (Global.labelType == 1) {
            //线标注回退一步
            LableEngine.getInstance().backLableLineStep(osmMapView);
        } else if (Global.labelType == 2) {
            //面标注回退一步
            LableEngine.getInstance().backLableAreaStep(osmMapView);
        }
    }

    /**
     * 标注清除
     */
    private void click_LabelClear() {
        // -1 ends any label mode. Passing it to setLabelBackGroud highlights the clear button.
        Global.labelType = -1;
        LableEngine.getInstance().clear(osmMapView);
        setLabelBackGroud(-1);
    }

    /**
     * 标注面
     */
    private void click_LabelMarkFace() {
        ToastUtils.showShort(getContext(), "点击屏幕开始新的面标注");
        // The new-surface flag makes the next tap begin a new area label instead of adding to the
        // last.
        Global.labelType = 2;
        Global.isNewSuface = true;
        setLabelBackGroud(2);
    }

    /**
     * 标注线
     */
    private void click_LabeMarkLine() {
        ToastUtils.showShort(getContext(), "点击屏幕开始新的线标注");
        // labelType 1 is the line mode that click_LabbelBack steps back through.
        Global.labelType = 1;
        Global.isNewLine = true;
        setLabelBackGroud(1);
    }

    /**
     * 标注点
     */
    private void click_LabelMarkPoint() {
        ToastUtils.showShort(getContext(), "点击屏幕开始新的点标注");
        // A point label has no steps, so click_LabbelBack ignores labelType 0.
        Global.labelType = 0;
        Global.isNewPoint = true;
        setLabelBackGroud(0);
    }

    /**
     * Resets all four buttons to white, then highlights one: -1 for clear, 0 for point, 1 for
     * line, 2 for face. Any other value, such as the 100 from quitEditLabe, leaves them all
     * unselected.
     */
    private void setLabelBackGroud(int type) {
        ivMarkPoint.setBackgroundResource(R.drawable.biaodian_unselect);
        tvMarkPoint.setTextColor(getContext().getResources().getColor(R.color.white));
        ivMarkLine.setBackgroundResource(R.drawable.biaoxian_unselect);
        tvMarkLine.setTextColor(getContext().getResources().getColor(R.color.white));
        ivMarkFace.setBackgroundResource(R.drawable.biaomian_unselect);
        tvMarkFace.setTextColor(getContext().getResources().getColor(R.color.white));
        ivLabelClear.setBackgroundResource(R.drawable.clear_unselect);
        tvLabelClear.setTextColor(getContext().getResources().getColor(R.color.white));
        switch (type) {
            case -1:
                ivLabelClear.setBackgroundResource(R.drawable.clear_select);
                tvLabelClear.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case 0:
                ivMarkPoint.setBackgroundResource(R.drawable.biaodian_select);
                tvMarkPoint.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case 1:
                ivMarkLine.setBackgroundResource(R.drawable.biaoxian_select);
                tvMarkLine.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
            case 2:
                ivMarkFace.setBackgroundResource(R.drawable.biaomian_select);
                tvMarkFace.setTextColor(getContext().getResources().getColor(R.color.green));
                break;
        }
    }

    /**
     * 保存标注
     */
    private void click_LabelSaveLabel() {
        // Opens the save screen with no extras.
        startActivity(new Intent(getContext(), SaveLableActivity.class));
    }


    /**
     * 结束编辑标注
     */
    public void quitEditLabe() {
        // Not cancellable, so the user must pick a button. The negative button clears the labels
        // and leaves edit mode. The positive button only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("确定清除当前标注，并退出吗？")
                .setCancelable(false)
                .setNegativeButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Global.labelType = -1;
                        LableEngine.getInstance().clear(osmMapView);
                        rlRoot.setVisibility(View.VISIBLE);
                        rlLabelView.setVisibility(View.GONE);
                        // Long-press labelling is turned back on here; the modify-label broadcast
                        // turns it off when edit mode opens.
                        Global.enableLongPressLable = true;
                        dialog.cancel();
                        setLabelBackGroud(100);
                    }
                })
                .setPositiveButton("算了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }


    /**
     * Gates the closeCopmpassFollow call in closeNavigationResource and is reset there to false.
     */
    private boolean isOpenNavigationFollow = false;

    /**
     * 接收MainActivity传来的数据
     */
    @Override
    public void onAttach(Context context) {
        // The cast requires the host activity to be MainActivity. The listener picks its branch by
        // resultCode, and data is cast to the type that code implies.
        super.onAttach(context);
        ((MainActivity) getActivity()).setOnActivityDataChangedListener(((resultCode, data) -> {
            if (resultCode == Global.Result_Code_Collection_Activity) {
                //新建收藏点
                reDrawCollectView(data);
            } else if (resultCode == Global.Result_Code_Label_Activity) {
                //重绘标注
                reDrawLabelView(data);
            } else if (resultCode == Global.Result_Code_Search_Activity) {
                //定位公共数据
                PublicCollectAndFoundPosition position = (PublicCollectAndFoundPosition) data;
                // The search result carries coordinates as strings. Double.parseDouble throws on a
                // non-numeric value. On success the map flies to zoom 15 over 1000 ms.
                double lat = Double.parseDouble(position.getLat());
                double lng = Double.parseDouble(position.getLng());
                osmMapView.getController().animateTo(new GeoPoint(lat, lng), 15.0, 1000L);
            } else if (resultCode == Global.Result_Code_Refresh_Collection_Activity) {
                //显示标记点
                presenter.getCollectionList(0, 0, UserUtils.getToken(getContext()));
            }else if (resultCode == Global.Result_Download_Area_Select_Activity){
                //显示行政区域搜索的边界
                AreaSelectBound areaSelectBound = (AreaSelectBound) data;
                // drawSelectArea returns without drawing if the bounds or their list are null or
                // empty.
                drawSelectArea(areaSelectBound);
            }

        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map list is fetched again on every resume, so the list behind the layers button
        // reflects the server each time the screen returns.
        presenter.getAllMapList(UserUtils.getToken(getContext()));
        User user = (User) SPManager.getInstance(getContext()).getObject(getContext(),Global.USER);
        // Same rule as initView, rerun so the tip follows whatever User is stored when the
        // fragment resumes.
        if(user!=null && !Objects.equals(user.getViptype(), "0") && !Objects.equals(user.getViptype(), "1")){
            closeAdTips.setVisibility(View.GONE);
        }else {
            closeAdTips.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops follow mode and unregisters the receiver before super.onDestroy. Each is set to
        // null so nothing is released twice.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Errors from the presenter are ignored here; no UI change follows a failed request.
     */
    @Override
    public void changeError(String error) {

    }

    /**
     * 获取出行记录成功
     */
    @Override
    public void getRecordListSuccess(MyTravelRecordResponse recordResponse) {
        // With a false status nothing changes. On success all record lines are cleared, then only
        // records with is_show == 1 are drawn. An empty list leaves the map with no record lines.
        if (recordResponse.isStatus()) {
            TravelRecordEngine.getInstance().clear(osmMapView);
            List<MyTravelRecordResponse.DataBean> recordList = recordResponse.getData();
            for (int i = 0; i < recordList.size(); i++) {
                if (recordList.get(i).getIs_show() == 1) {
                    List<MyTravelRecordResponse.DataBean.RoadDataBean> road_layers = recordList.get(i).getRoad_data();
                    TravelRecordEngine.getInstance().drawRecordPolyLine(road_layers);
                }
            }
        }
    }

    /**
     * 获取默认的在线地图成功 webgis
     */
    @Override
    public void getDefaultMapSucc(DefaultMapModel defaultMapModel) {
        // Needs both a true status and data; otherwise the map stays as it was.
        if (defaultMapModel.isStatus() && defaultMapModel.getData() != null) {
                MapInfo mapInfo = defaultMapModel.getData().getMapInfo();

                //为静态变量设置值
                Global.currentMapId = mapInfo.getId();
                Global.maxZoom = mapInfo.getMaxzoom();
                Global.minZoom = mapInfo.getMinzoom();
                Global.currentMapName = mapInfo.getName();
                Global.currentMapProjection = mapInfo.getProjection();

            //版权信息
            String attribution = mapInfo.getAttribution();
            attributionLabel.setText(attribution);

            //展示地图
                MapUtils.getInstance()
                        .changeMapTile2Show(osmMapView, mapInfo, false)
                        .isShowSecondOverTile(osmMapView, true)
                        .initStanderd(osmMapView, this, IvNorthDirection);
                // Caches the MapInfo under "googlemapinfo", the key showDefaultMap reads, so the
                // next start skips this request.
                SPManager.getInstance(getContext()).setObject(getContext(),"googlemapinfo",mapInfo);
                initMapSetting();
        }
    }

    /**
     * 获取所有地图列表成功
     */
    ArrayList<MapListModel.DataBean.MapBean> allMapList = new ArrayList<>();

    @Override
    public void getAllMapListSucc(MapListModel mapListModel) {
        // The list is cleared before the status check, so a failed response leaves it empty.
        // presenter.refreshMapList runs before the new entries are added.
        allMapList.clear();
        presenter.refreshMapList();
        if (mapListModel.isStatus()) {
            if (mapListModel.getData() != null) {
                allMapList.addAll(mapListModel.getData().getMap());
                // Caches the whole response under "maplist" only when data is present.
                SPManager.getInstance(getContext()).setObject(getContext(), "maplist", mapListModel);
            }
        }
    }

    /**
     * 获取热门城市成功
     */
    @Override
    public void getHotCitysSucc(HotCitys hotCitys) {
        // Builds the hot-city popup that the ll_hot_address tap shows. It is skipped on a null
        // response or a false status.
        if (hotCitys != null && hotCitys.getStatus()) {
            CirclePopHelper.createHotcityCirclePop(getContext(), hotCitys, osmMapView, chbBound);
        }
    }

    /**
     * 获取收藏点列表
     */
    @Override
    public void getCollectListSuccess(ListOfCollection listOfCollection) {
        // If the status is false or data or its lists are null, the existing marks stay. Otherwise
        // only entries whose is_show is true are drawn.
        if (listOfCollection.isStatus() && listOfCollection.getData() != null && listOfCollection.getData().getLists() != null) {
            List<ListOfCollection.DataBean.ListsBean> lists = listOfCollection.getData().getLists();
            // cleared first, so a deleted last collection leaves the map too
            MarkOverlayUtils.clearCollectMarks(osmMapView);
            if (lists.size() != 0) {
                for (ListOfCollection.DataBean.ListsBean listsBean : lists) {
                    if (listsBean.isIs_show()) {
                        MarkOverlayUtils.createCollectMarkOverlay(osmMapView, listsBean);
                    }

                }
            }
        }
    }

    /**
     * Last cloud label list from the server. The native-label broadcast redraws from it without a
     * refetch. It stays null until the first successful label response.
     */
    private List<ListOfLabel.DataBean.ListsBean> lableLists;

    /**
     * 获取服务器标注列表
     */
    @Override
    public void getLableListSuccess(ListOfLabel listOfLabel) {
        // The order matters: everything is cleared, then native labels are drawn, then cloud
        // labels, so neither set is drawn twice.
        if (listOfLabel.isStatus()) {

            //删除所有本地和云标注
            InitLableByAppStartHelper.getInstance().clearNativeAndCloudLable(osmMapView);
           //  本地标注
            InitLableByAppStartHelper.getInstance().setInitNativeLableShow(getContext());

            //云标注
            lableLists = listOfLabel.getData().getLists();
            InitLableByAppStartHelper.getInstance().setInitCloudLableShow(getContext(), lableLists);
        }
    }

    /**
     * 关闭导航相关视图
     */
    private void closeNavigationResource() {
        // Follow mode is stopped only if it was flagged as started for navigation. The two
        // navigation views are hidden either way.
        if (isOpenNavigationFollow) {
            closeCopmpassFollow();
            isOpenNavigationFollow = false;
        }
        llNavigationDescription.setVisibility(View.GONE);
        llNavigationClose.setVisibility(View.GONE);
    }

    /**
     * 根据传入的数据重绘标注
     */
    private void reDrawLabelView(Serializable object) {
        // The editor is cleared first. A null object therefore still wipes the current labels but
        // leaves edit mode closed.
        LableEngine.getInstance().clear(osmMapView);
        UserLabelPostBen userLabelPostBen = (UserLabelPostBen) object;
        if (userLabelPostBen != null) {
            ReDrawFunction.getInstance().reDrawLabelView(osmMapView, userLabelPostBen, true);
            rlRoot.setVisibility(View.GONE);
            rlLabelView.setVisibility(View.VISIBLE);
            // Stores the id of the label being edited in Global.labelID.
            Global.labelID = userLabelPostBen.getId();

        }
    }

    /**
     * 根据返回列表重绘收藏点
     */
    private void reDrawCollectView(Serializable object) {
        //先等待地图移动到当前位置
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //解析数据，动画转换到位置，开始绘制覆盖物
                ListOfCollection.DataBean.ListsBean bean = (ListOfCollection.DataBean.ListsBean) object;
                String lng = bean.getLng();
                String lat = bean.getLat();
                // Tools.isNumeric guards both strings before parsing. If either fails, a toast is
                // shown and nothing is drawn.
                if (Tools.isNumeric(lng) && Tools.isNumeric(lat)) {
                    GeoPoint geoPoint = new GeoPoint(Double.parseDouble(lat), Double.parseDouble(lng));
                    double zoom = Double.parseDouble(bean.getZoom());
                    // A negative stored zoom means keep the current one. Example: zoom "-1"
                    // animates to the point at the present zoom level.
                    if (zoom < 0) {
                        zoom = osmMapView.getZoomLevelDouble();
                    }
                    osmMapView.getController().animateTo(geoPoint, zoom, 500L, 0f, false);
                    MarkOverlayUtils.createCollectMarkOverlay(osmMapView, bean);
                } else {
                    ToastUtils.showShort(getContext(), "绘制数据出错啦!");
                }
            }
        }, 1000L);
    }

    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册广播
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String openOrientatio = intent.getStringExtra("refresh_location");
                // Reopens the orientation provider that click_TravelRecord closed.
                if ("refresh_location".equals(openOrientatio)) {
                    MapUtils.getInstance().openOrientationProvider();
                }
                if (intent.getBooleanExtra("is_update_mapsetting",false)) {
                    // Rereads the whole saved bean and reapplies every option through
                    // setMapSetting.
                    MapSettingBean mapSettingBean = (MapSettingBean) SPManager.getInstance(getContext()).getObject(getContext(),"mapsetting");
                    setMapSetting(mapSettingBean);
                }
                if (ReceiveBroadCastHelper.getInstance().receiveBCRefreshMap(intent)) {
                    //更新图层
                    presenter.getAllMapList(UserUtils.getToken(getContext()));
                }
                if (ReceiveBroadCastHelper.getInstance().receiveBCCloudLableChange(intent)) {
                    //标注修改（云端标注）
                    presenter.getShowLabelList(UserUtils.getToken(getContext()));
                }
                if (ReceiveBroadCastHelper.getInstance().receiveBCNativeLableChange(intent)) {
                    //标注修改（本地标注）
                    InitLableByAppStartHelper.getInstance().clearNativeAndCloudLable(osmMapView);
                    InitLableByAppStartHelper.getInstance().setInitNativeLableShow(osmMapView.getContext());
                    InitLableByAppStartHelper.getInstance().setInitCloudLableShow(getContext(), lableLists);
                }
                if (ReceiveBroadCastHelper.getInstance().receiveBCRefreshKml(intent)) {
                    //kml改动
                    KMLImportHelper.getInstance().clearAllOverly();
                    KMLImportHelper.getInstance().drawKmlOverly(getActivity());
                }

                /**
                 * 接收重绘kml广播
                 */
                ReceiveBroadCastHelper.getInstance().receiveBCDrawKml(osmMapView, intent);

                /**
                 * 足迹修改（包含显示和删除）
                 */
                if (ReceiveBroadCastHelper.getInstance().receiveBCRefreshRecord(intent)) {
                    // Refetches the records, whose result is drawn by getRecordListSuccess.
                    presenter.getTravelRecordList(UserUtils.getToken(getActivity()), 0);
                }

                /**
                 * 修改标注
                 */
                if(ReceiveBroadCastHelper.getInstance().receiveBCModifyLable(intent)){
                    // Enters label edit mode and disables long-press labelling; quitEditLabe
                    // re-enables it.
                    rlRoot.setVisibility(View.GONE);
                    rlLabelView.setVisibility(View.VISIBLE);
                    Global.enableLongPressLable = false;
                }
            }
        };
        // Paired with the unregister in onDestroy.
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);


    }



    /**
     * Compass size multiplier, changed by about 0.1 per plus or minus tap and reset to 1.0 when
     * the compass closes.
     */
    private float luopanScaleLevel = 1.0f;
    /**
     * Compass opacity from 0 to 1, set by the seekbar and reset to 1.0 on close.
     */
    private float luopanAlpha = 1.0f;

    /**
     * 罗盘：缩小
     */
    private void click_LuopanJian() {
        // The bound is checked before subtracting, so one step can take the value just under 0.5.
        // Below that, taps do nothing.
        if (luopanScaleLevel >= 0.5f) {
            luopanScaleLevel -= 0.1f;
            MapUtils.getInstance().setLuopanOverlyScale(osmMapView, luopanScaleLevel, luopanAlpha);
        }
    }

    /**
     * 罗盘：放大
     */
    private void click_LuopanJia() {
        // Checked before adding. Example from 1.0: 1.1, 1.2, then 1.3, and then taps stop because
        // 1.3 is above 1.25.
        if (luopanScaleLevel <= 1.25f) {
            luopanScaleLevel += 0.1f;
            MapUtils.getInstance().setLuopanOverlyScale(osmMapView, luopanScaleLevel, luopanAlpha);
        }
    }

    private void click_LuopanAlpha() {
        // Only shows or hides the opacity seekbar row; the current opacity is unchanged.
        if (llSeekBar.getVisibility() == View.VISIBLE) {
            llSeekBar.setVisibility(View.GONE);
        } else {
            llSeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The declination scroll listener. It is non-null only while the compass is open.
     */
    private MapListener mapListener;

    /**
     * 罗盘：关闭
     */
    private void click_LuopanClose() {
        // Closing from the panel uses the same reset as toggling from the tool popup.
        closeLuopanAndRecoverDefault();
    }

    /**
     * 恢复罗盘默认设置
     */
    private void closeLuopanAndRecoverDefault() {
        // Resets scale and opacity, hides the compass views, removes the overlay and detaches the
        // declination listener. A later open starts from the defaults.
        luopanScaleLevel = 1.0f;
        luopanAlpha = 1.0f;
        llLuopanSetting.setVisibility(View.GONE);
        llLuopanView.setVisibility(View.GONE);
        ivLuopanCenter.setVisibility(View.GONE);
        ivLuopanCenter.clearAnimation();
        MapUtils.getInstance().removeLuopanOverly(osmMapView);
        if (mapListener != null) {
            osmMapView.removeMapListener(mapListener);
            mapListener = null;
        }
    }

    private void click_LuopanChange() {
        // Opens the compass style screen with no extras.
        startActivity(new Intent(getActivity(), CompassChangeActivity.class));
    }

    /**
     * 绘制行政区域边界
     */
    private void drawSelectArea(AreaSelectBound areaSelectBound) {
        // Returns without drawing for null bounds, null data or an empty list. Earlier selections
        // stay on the map in that case.
        if (areaSelectBound == null || areaSelectBound.getData() == null || areaSelectBound.getData().size() == 0) {
            return;
        }
        //移除边界多边形集合
        OfflineMapEngine.getInstance().clearAreaSelectOverly(osmMapView);
        List<City> cityBoundsList = areaSelectBound.getData();
        for (int a = 0; a < cityBoundsList.size(); a++) {
        //获取该市下的所有多边形坐标
        int coordinatesSize = cityBoundsList.get(a).getCoordinates().size();
        // A city with more than one coordinate list is drawn as several separate polygons, one per
        // list. Otherwise only the list at index 0 is drawn.
        if (coordinatesSize != 0 && coordinatesSize > 1) {//多个多边形
                for (int i = 0; i < coordinatesSize; i++) {//外层集合大小
                    ArrayList<GeoPoint> points = new ArrayList<>();
                    List<City.CoordinatesBean> coordinatesBeanList = cityBoundsList.get(a).getCoordinates().get(i);
                    for (int j = 0; j < coordinatesBeanList.size(); j++) {//内层集合大小
                        City.CoordinatesBean coordinatesBean = coordinatesBeanList.get(j);
                        // Each point is parsed from the lat and lng strings, latitude first as
                        // GeoPoint expects.
                        GeoPoint geoPoint = new GeoPoint(Double.parseDouble(coordinatesBean.getLat()),Double.parseDouble(coordinatesBean.getLng()));
                        points.add(geoPoint);
                    }
                    OfflineMapEngine.getInstance().drawAreaSelectActivity(osmMapView, points);
                }
        } else {//单个多边形
                ArrayList<GeoPoint> points = new ArrayList<>();
                List<City.CoordinatesBean> coordinatesBeanList = cityBoundsList.get(a).getCoordinates().get(0);
                for (int i = 0; i < coordinatesBeanList.size(); i++) {
                    City.CoordinatesBean coordinatesBean = coordinatesBeanList.get(i);
                    GeoPoint geoPoint = new GeoPoint(Double.parseDouble(coordinatesBean.getLat()),Double.parseDouble(coordinatesBean.getLng()));
                    points.add(geoPoint);
                }
                OfflineMapEngine.getInstance().drawAreaSelectActivity(osmMapView, points);
        }

        //居中显示
        if (a == cityBoundsList.size()-1){
            City city = cityBoundsList.get(a);
            double lat = city.getLat();
            double lng = city.getLng();
            int zoom = city.getZoom();
            GeoPoint geoPoint = new GeoPoint(lat, lng);
            if (zoom == 1) {
                osmMapView.getController().animateTo(geoPoint, (double) 6.0, 1000L);
            }else if (zoom == 2){
                osmMapView.getController().animateTo(geoPoint, (double) 8.0, 1000L);
            }else if (zoom == 3) {
                osmMapView.getController().animateTo(geoPoint, (double) 10.0, 1000L);
            }else {
                osmMapView.getController().animateTo(geoPoint, (double) 8.0, 1000L);
            }
        }
        }
    }


}
