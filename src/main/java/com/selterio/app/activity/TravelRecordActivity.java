/*
 * Runs a screen that either shows a saved travel route or records a new one. When the intent flag
 * is "detail", it draws the stored road points as a red polyline and shows distance, time and
 * average speed. Otherwise it shows the recording controls. Starting a recording runs a
 * chronometer, sets the shared Global.isStartTravelRecord flag and binds to TrackerService, whose
 * binder gets the map and the distance, speed and time views along with the running state.
 * Finishing either turns the service's tracked polyline into JSON for the presenter, whose
 * onSaveSuccess callback resets and closes the page, or discards the route and closes.
 */
package com.selterio.app.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.selterio.app.R;
import com.selterio.app.base.BaseActivity;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.bean.MyTravelRecordResponse;
import com.selterio.app.bean.SimpleResponseResult;
import com.selterio.app.bean.TravelRecordPostBean;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.engine.broadcast.SendBroadCastHelper;
import com.selterio.app.engine.gps.GpsEngine;
import com.selterio.app.global.Global;
import com.selterio.app.mvp.travel_record.TravelRecordEngine;
import com.selterio.app.mvp.travel_record.TravelRecordPresenter;
import com.selterio.app.mvp.travel_record.TravelRecordView;
import com.selterio.app.service.TrackerService;
import com.selterio.app.utils.GPSConverterUtils;
import com.selterio.app.utils.SPManager;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

public class TravelRecordActivity extends BaseActivity<TravelRecordPresenter> implements TravelRecordView {
    private static final String TAG = "FloatWindow";
    private static String BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.tv_zoom_level)
    TextView tvZoomLevel;
    @BindView(R.id.rl_zoom_in)
    RelativeLayout rlZoomIn;
    @BindView(R.id.rl_zoom_out)
    RelativeLayout rlZoomOut;
    @BindView(R.id.ll_continue_or_pause)
    LinearLayout llContinueOrPause;
    @BindView(R.id.iv_continue_or_pause)
    ImageView ivContinueOrPause;
    @BindView(R.id.tv_continue_or_pause)
    TextView tvContinueOrPause;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.mapview)
    MapView osmMapView;
    @BindView(R.id.tv_travel_distance)
    TextView tvTravelDistance;
    @BindView(R.id.travel_time)
    Chronometer travelTime;
    @BindView(R.id.tv_travel_speed)
    TextView tvTravelSpeed;
    @BindView(R.id.tv_distance_unit)
    TextView tvTravelingDistanceUnit;
    @BindView(R.id.ll_not_begin)
    LinearLayout llNotBegin;
    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;
    /**
     * True while a recording is running and not paused. travelBegin sets it, click_PauseOrContinue
     * flips it and resetDefaultRecord clears it; save uses it to pick the end time.
     */
    private boolean isContinue;
    /**
     * elapsedRealtime at the last pause. 0 means no pause since the start or since a discard, and
     * tells click_PauseOrContinue to restart the chronometer base from now instead of shifting it.
     */
    private long mRangeTime;
    /**
     * Created on the first bind and never cleared, so together with isConnected it stops
     * startTrackerService from binding a second time.
     */
    private ServiceConnection mServiceConnection;
    private boolean isConnected;
    /**
     * Null until onServiceConnected runs, so every use is null-checked.
     */
    private TrackerService.TrackerBinder trackerBinder;
    private TrackerService trackerService;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_travel_time)
    TextView tvTravelTime;
    @BindView(R.id.rl_detail_bottom)
    RelativeLayout rlDetailBottom;
    @BindView(R.id.tv_record_start_place)
    TextView tvRecordStartPlace;
    @BindView(R.id.ll_mid_line)
    LinearLayout llMidLine;
    @BindView(R.id.tv_record_end_place)
    TextView tvRecordEndPlace;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * The presenter is given this view, so the save result comes back through onSaveSuccess.
     */
    @Override
    protected TravelRecordPresenter createPresenter() {
        return new TravelRecordPresenter(this);
    }

    /**
     * The title bar's left button goes through closePage, the same path as the system back key.
     * The zoom label is set from the current map zoom and refreshed on each zoom event. Returning
     * false leaves the event unconsumed.
     */
    @Override
    protected void addListener() {
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                closePage();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });

        // The cast truncates, so a zoom of 13.7 shows "13".
        tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());
        osmMapView.addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        // Sets up the map first, then the views for detail or recording mode.
        initMapView();
        initDifferentData();
    }

    /**
     * When both location permissions are held, it starts GPS, initialises TravelRecordEngine on
     * the map, applies the tile setup saved under "googlemapinfo" if there is one, and adds the
     * location overlay. Otherwise it asks for the permissions and runs the same steps in the grant
     * callback.
     */
    private void initMapView() {
        if (XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
            startLocation();

            // Null when no map setup has been stored, in which case the tile change is skipped.
            MapInfo map = (MapInfo) SPManager.getInstance(this).getObject(this, "googlemapinfo");

            TravelRecordEngine.getInstance().init(osmMapView);
            if (map != null) {
                TravelRecordEngine.getInstance().changeMapTile2Show(osmMapView, map, false).isShowSecondOverTile(osmMapView, true);
            }
            Log.e("轨迹", "1");
            TravelRecordEngine.getInstance().addLocationNavegation(osmMapView);
        } else {
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean isAllGranted) {
                            // A partial grant shows a toast and returns, so the map is set up only
                            // when both permissions are granted.
                            if (!isAllGranted) {
                                ToastUtils.showShort(context, "请打开位置获取权限");
                                return;
                            } else {
                                try {
                                    startLocation();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            MapInfo map = (MapInfo) SPManager.getInstance(context).getObject(context, "googlemapinfo");

                            TravelRecordEngine.getInstance().init(osmMapView);
                            if (map != null) {
                                TravelRecordEngine.getInstance().changeMapTile2Show(osmMapView, map, false).isShowSecondOverTile(osmMapView, true);
                            }

                            TravelRecordEngine.getInstance().addLocationNavegation(osmMapView);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // When the user chose not to be asked again, the dialog can't appear
                            // again, so the app's permission settings page is opened instead.
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            } else {
                                ToastUtils.showShort(context, "请打开位置获取权限");
                            }
                        }
                    });
        }
    }

    /**
     * Registers a listener on the shared GpsEngine. Each fix is written to the Global fields that
     * other code reads, such as Tools.getCurrentGeoPoint for the recentre button. Any exception
     * while starting is ignored, so the screen still opens without location updates.
     */
    private void startLocation() {
        try {
            GpsEngine gpsEngine = GpsEngine.getInstance();
            gpsEngine.getGpsLocation(getApplicationContext());
            gpsEngine.setOnLocationChangedListener(new GpsEngine.LocationChangedListener() {
                @Override
                public void onLocationChanged(double lat, double lon, float bearing, double altitude, float accuracy) {
                    // The isEmpty check guards against a null projection. Only for "EPSG:3857" is
                    // the fix converted with gps84_To_Gcj02. Any other projection stores the raw
                    // coordinates.
                    if (!TextUtils.isEmpty(Global.currentMapProjection) && Global.currentMapProjection.equals("EPSG:3857")) {
                        GeoPoint converterPoint = GPSConverterUtils.gps84_To_Gcj02(lat, lon);
                        Global.latitude = converterPoint.getLatitude();
                        Global.longitude = converterPoint.getLongitude();
                    } else {
                        Global.latitude = lat;
                        Global.longitude = lon;
                    }
                    Global.bearing = bearing;

                    // A latitude of exactly 0 is treated as no fix yet. Each real fix recentres
                    // the map and resets the zoom to 13, which overrides the user's own pan or
                    // zoom.
                    if (Global.latitude != 0 && osmMapView != null) {
                        GeoPoint geoPoint = new GeoPoint(Global.latitude, Global.longitude);
                        osmMapView.getController().setCenter(geoPoint);
                        osmMapView.getController().setZoom(13.0);

                        MapUtils.getInstance().addLocationNavegation(osmMapView);
                        MapUtils.getInstance().romoveLocationNavegation(osmMapView);

                    }
                    // Altitude is stored even when the map is not moved.
                    Global.altitude = altitude;
                }
            });
        } catch (Exception e) {

        }
    }

    private void initDifferentData() {
        // Shows two decimals, so 31.2345 appears as "31.23". It prints 0.00 if no fix has arrived
        // yet.
        tvLocation.setText("纬度：" + String.format("%.2f", Global.latitude) + "  经度：" + String.format("%.2f", Global.longitude));
        String flag = getIntent().getStringExtra("flag");
        // Only the exact flag "detail" picks the replay layout. A missing or different flag picks
        // the recording layout.
        if (flag != null && flag.equals("detail")) {
            MyTravelRecordResponse.DataBean item = (MyTravelRecordResponse.DataBean) getIntent().getSerializableExtra("travelRecord");
            if (item != null){
                String start_title = item.getStart_title();
                String end_title = item.getEnd_title();
                int distance = item.getDistance();
                int time = item.getTime();

                List<MyTravelRecordResponse.DataBean.RoadDataBean> road_data = item.getRoad_data();
                // If the road data is null or empty, the text views and line stay unfilled, but
                // the layout still switches to detail mode below.
                if(road_data != null && road_data.size() != 0){
                    ArrayList<GeoPoint> points = new ArrayList<>();
                    for (MyTravelRecordResponse.DataBean.RoadDataBean roadDataBean : road_data) {
                        GeoPoint geoPoint = new GeoPoint(roadDataBean.getLat(), roadDataBean.getLng());
                        points.add(geoPoint);
                    }

                    // The distance is shown as the raw integer from the record, with no unit
                    // conversion.
                    tvTravelDistance.setText(distance + "");
                    tvTravelTime.setText(Tools.formatLongTime(time));
                    // Converts metres per second to km/h, so 1000 m over 300 s shows 12.00. A time
                    // of 0 shows 0.00.
                    double avgSpeed = time > 0 ? distance * 3.6/time : 0;
                    tvTravelSpeed.setText(String.format("%.2f", avgSpeed));

                    tvRecordStartPlace.setText("起点："+start_title);
                    tvRecordEndPlace.setText("终点：" +end_title);

                    // An 8-pixel red line through the stored points, added as a map overlay.
                    Polyline roadLine = new Polyline();
                    roadLine.getOutlinePaint().setStrokeWidth(8.0f);
                    roadLine.getOutlinePaint().setColor(Color.RED);
                    roadLine.setPoints(points);
                    osmMapView.getOverlays().add(roadLine);

                }

            }

            // Detail mode shows the static time text and detail footer and hides the live
            // chronometer and recording controls. The else branch does the opposite.
            tvTravelTime.setVisibility(View.VISIBLE);
            travelTime.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            rlDetailBottom.setVisibility(View.VISIBLE);
        } else {
            tvTravelTime.setVisibility(View.GONE);
            travelTime.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            rlDetailBottom.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for all bound clicks, dispatched on the view id.
     */
    @OnClick({R.id.tv_begin, R.id.rl_location, R.id.rl_zoom_in, R.id.rl_zoom_out, R.id.ll_continue_or_pause, R.id.ll_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_begin:
                click_travelBegin();
                break;
            case R.id.ll_finish:
                travelFinish();
                break;
            case R.id.ll_continue_or_pause:
                click_PauseOrContinue();
                break;
            case R.id.rl_zoom_in:
                osmMapView.getController().zoomOut();
                tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());
                break;
            case R.id.rl_zoom_out:
                osmMapView.getController().zoomIn();
                tvZoomLevel.setText("" + (int) osmMapView.getZoomLevelDouble());
                break;
            case R.id.rl_location:
                // With permission, it animates to the current Global position over 1000 ms and
                // keeps the zoom. Without permission, it only requests it, and the user must tap
                // again after granting.
                if (XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
                    osmMapView.getController().animateTo(Tools.getCurrentGeoPoint(), osmMapView.getZoomLevelDouble(), 1000L);
                } else {
                    XXPermissions.with(this)
                            .permission(Permission.ACCESS_FINE_LOCATION)
                            .permission(Permission.ACCESS_COARSE_LOCATION)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean isAllGranted) {
                                    if (!isAllGranted) {
                                        ToastUtils.showShort(context, "请打开位置获取权限");
                                        return;
                                    } else {
                                        ToastUtils.showShort(context, "授权成功，您可以继续操作！");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    if (doNotAskAgain) {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                    } else {
                                        ToastUtils.showShort(context, "请打开位置获取权限");
                                    }
                                }
                            });
                }
                break;

        }
    }

    /**
     * Toggles between running and paused. Example: pausing at 100000 ms elapsed stores
     * mRangeTime=100000, and resuming at 130000 moves the base forward by 30000, so the 30 s pause
     * is not counted. With mRangeTime 0 the base is set to now, so the count starts from zero.
     */
    private void click_PauseOrContinue() {
        if (!isContinue) {
            ivContinueOrPause.setBackgroundResource(R.drawable.travel_pause);
            tvContinueOrPause.setText("暂停");

            if (mRangeTime != 0) {
                travelTime.setBase(travelTime.getBase() + (SystemClock.elapsedRealtime() - mRangeTime));
            } else {
                travelTime.setBase(SystemClock.elapsedRealtime());
            }
            travelTime.start();
        } else {
            ivContinueOrPause.setBackgroundResource(R.drawable.travel_continue);
            tvContinueOrPause.setText("继续");
            travelTime.stop();
            mRangeTime = SystemClock.elapsedRealtime();
        }

        // Flipped after the UI update, so the binder receives the new state.
        isContinue = !isContinue;
        if (trackerBinder != null) {
            trackerBinder.setRecordStatue(tvTravelDistance, tvTravelingDistanceUnit, tvTravelSpeed, travelTime, isContinue);
        }
    }

    /**
     * With permission, it starts timing and binds the service. On the first tap the binder is
     * usually still null because binding is asynchronous, so onServiceConnected pushes the same
     * state once connected.
     */
    private void click_travelBegin() {
        if (XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
            travelBegin();
            startTrackerService(this);
            if (trackerBinder != null) {
                trackerBinder.setRecordStatue(tvTravelDistance, tvTravelingDistanceUnit, tvTravelSpeed, travelTime, isContinue);
            }

        } else {
            // This request also includes background location. On grant it only shows a toast, so
            // the user must tap begin again to start recording.
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_BACKGROUND_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean isAllGranted) {
                            if (!isAllGranted) {
                                ToastUtils.showShort(context, "请打开位置获取权限");
                                return;
                            } else {
                                ToastUtils.showShort(context, "授权成功，您可以继续操作！");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            } else {
                                ToastUtils.showShort(context, "请打开位置获取权限");
                            }
                        }
                    });
        }
    }

    /**
     * Swaps the begin button and the recording panel. hour is computed right after the base is set
     * to now, so it is 0 and the format becomes "00:%s". The chronometer fills %s with its minutes
     * and seconds, for example "00:05:12".
     */
    private void travelBegin() {
        if (tvBegin.getVisibility() == View.VISIBLE) {
            tvBegin.setVisibility(View.GONE);
            llNotBegin.setVisibility(View.VISIBLE);
        } else {
            tvBegin.setVisibility(View.VISIBLE);
            llNotBegin.setVisibility(View.GONE);
        }


        //以当前时刻作为计时起点
        travelTime.setBase(SystemClock.elapsedRealtime());
        //转为分钟
        int hour = (int) ((SystemClock.elapsedRealtime() - travelTime.getBase()) / 1000 / 60);
        //格式化
        travelTime.setFormat("0" + String.valueOf(hour) + ":%s");
        travelTime.start();

        // closePage reads this global flag to move the task to the background instead of finishing
        // while a recording runs.
        Global.isStartTravelRecord = true;
        isContinue = true;
    }


    /**
     * Binds to TrackerService with BIND_AUTO_CREATE. On connection, it keeps the binder and
     * service, and hands over the map, GPS status view and recording views so the service can
     * update them.
     */
    private void startTrackerService(Activity activity) {
        if (mServiceConnection == null && !isConnected) {
            mServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    isConnected = true;
                    trackerBinder = (TrackerService.TrackerBinder) service;
                    trackerBinder.setMap(osmMapView, tvGpsStatus);
                    trackerBinder.setRecordStatue(tvTravelDistance, tvTravelingDistanceUnit, tvTravelSpeed, travelTime, isContinue);
                    trackerService = trackerBinder.getService();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };

            Intent intent = new Intent(activity, TrackerService.class);
            //BIND_AUTO_CREATE 如果service还没有运行，将会自动运行
            activity.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Asks whether to save. "Save" calls save, which closes the page only after a successful
     * upload. "Don't save" stops the chronometer, zeroes mRangeTime, resets the record and closes
     * the page.
     */
    private void travelFinish() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("确定停止记录并保存吗?")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        save();
                    }
                }).setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                travelTime.stop();
                travelTime.setBase(SystemClock.elapsedRealtime());
                mRangeTime = 0;

                resetDefaultRecord();
                finishPage();
            }
        }).create().show();
    }

    /**
     * Clears the global flag and isContinue, clears the service's line and pushes the stopped
     * state to the binder. It unbinds only when a connection and service exist and the service's
     * getIsUnbind returns false. It is called on discard, on a successful save and in onDestroy.
     */
    private void resetDefaultRecord() {
        Global.isStartTravelRecord = false;
        isContinue = false;
        if (trackerService != null) {
            trackerService.clearTravelLine();
        }

        if (trackerBinder != null) {
            trackerBinder.setRecordStatue(tvTravelDistance, tvTravelingDistanceUnit, tvTravelSpeed, travelTime, isContinue);
        }
        if (mServiceConnection != null && trackerService != null && !trackerService.getIsUnbind()) {
            unbindService(mServiceConnection);
        }
    }

    /**
     * Does nothing if the service never connected. Only a tracked line longer than 10 metres, per
     * osmdroid's Polyline.getDistance, is uploaded. Shorter lines get a "too short" toast.
     */
    private void save() {
        if (trackerService != null) {
            String token = UserUtils.getToken(this);
            Polyline trackerLine = trackerService.getTrackerLine();
            if (trackerLine != null && trackerLine.getDistance() > 10) {
                //上传
                TravelRecordPostBean postBean = new TravelRecordPostBean();
                ArrayList<TravelRecordPostBean.LineBean> list = new ArrayList<>();
                double distance = trackerLine.getDistance();
                List<GeoPoint> actualPoints = trackerLine.getActualPoints();
                // Copies each tracked point into a lat/lng bean, keeping the order of the line.
                if (actualPoints.size() != 0) {
                    for (GeoPoint geoPoint : actualPoints) {
                        TravelRecordPostBean.LineBean lineBean = new TravelRecordPostBean.LineBean();
                        lineBean.setLat(geoPoint.getLatitude());
                        lineBean.setLng(geoPoint.getLongitude());
                        list.add(lineBean);
                    }
                }

                // Seconds from the chronometer base to now, or to the pause while paused. Resumes
                // shift the base, so time spent in earlier pauses is not counted.
                long time = (int) (((isContinue ? SystemClock.elapsedRealtime() : mRangeTime) - travelTime.getBase()) / 1000);
                postBean.setList(list);
                postBean.setToken(token);
                postBean.setZoom(osmMapView.getZoomLevelDouble());
                postBean.setTime(time);
                postBean.setDistance(distance);
                // The bean, with its points, token, current map zoom, seconds and distance, is
                // serialised with Gson, and the presenter sends the JSON string.
                String json = new Gson().toJson(postBean);

                presenter.saveTravel(json);

            } else {
                ToastUtils.showShort(getApplicationContext(), "记录距离太短");
            }
        }
    }

    /**
     * Only a true status resets the record, closes the page and broadcasts a record refresh. The
     * server's description is shown as a toast in both cases.
     */
    @Override
    public void onSaveSuccess(SimpleResponseResult result) {
        if (result.getStatus()) {
            resetDefaultRecord();
            finishPage();
            SendBroadCastHelper.getInstance().sendBCDrawRefreshRecord(this);
        }
        ToastUtils.showShort(getApplicationContext(), result.getDes());
    }

    /**
     * Routes back through closePage so that back during a recording keeps the activity alive.
     */
    @Override
    public void onBackPressed() {
        closePage();
    }


    /**
     * 正在记录时退到后台继续记录，否则关闭页面
     */
    private void closePage() {
        // While recording, it stops the orientation provider and moves the whole task to the
        // background. This keeps the activity and its service binding alive instead of finishing.
        if (Global.isStartTravelRecord) {
            TravelRecordEngine.getInstance().closeOrientationProvider();
            sendRefreshBroadcast();
            moveTaskToBack(true);
        } else {
            finishPage();
        }
    }


    /**
     * Sends the refresh broadcast before finishing, then applies a fade transition.
     */
    private void finishPage() {
        sendRefreshBroadcast();
        finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * Sends the same intent both through LocalBroadcastManager and as a normal broadcast, so
     * receivers registered either way get the "refresh_location" extra.
     */
    private void sendRefreshBroadcast() {
        Intent broadcast = new Intent("android.intent.action.CART_BROADCAST");
        broadcast.putExtra("refresh_location", "refresh_location");
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        sendBroadcast(broadcast);
    }

    private boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);


        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_record;
    }

    /**
     * Stops the orientation provider, removes the GpsEngine listener so the singleton no longer
     * calls into this activity, drops the map reference, stops the chronometer, and resets the
     * record, which also clears the global flag and may unbind the service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        TravelRecordEngine.getInstance().closeOrientationProvider();
        GpsEngine.getInstance().setOnLocationChangedListener(null);
        if (osmMapView != null) {
            osmMapView = null;
        }

        if (travelTime != null) {
            travelTime.stop();
        }

        resetDefaultRecord();
    }



}
