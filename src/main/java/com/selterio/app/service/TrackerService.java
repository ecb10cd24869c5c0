/*
 * Bound service that records a travel track on an osmdroid map. A client binds, gets the
 * TrackerBinder, and passes in its views: setMap supplies the map and GPS-status view and starts
 * GpsEngine listening, while setRecordStatue supplies the distance, unit and speed views, the
 * chronometer and the isContinue flag. Each fix that arrives while isContinue and
 * Global.isStartTravelRecord are both true is stored in Global.latitude and Global.longitude,
 * appended to a blue polyline, and used to update total distance and average speed.
 * clearTravelLine removes the track so the next fix starts a new one.
 */
package com.selterio.app.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.selterio.app.engine.MapUtils;
import com.selterio.app.engine.gps.GpsEngine;
import com.selterio.app.global.Global;
import com.selterio.app.utils.GPSConverterUtils;
import com.selterio.app.utils.ToastUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

public class TrackerService extends Service {

    private MapView mOsmMapView;
    private TextView mtTvGpsStatus;
    private TextView mTvTravelSpeed;

    private Chronometer mTravelTime;

    /**
     * Gates recording together with Global.isStartTravelRecord, and can be set only through
     * setRecordStatue. Because it starts false, fixes arriving after setMap are ignored until
     * setRecordStatue has supplied the views.
     */
    private boolean isContinue;
    /**
     * Set true by onUnbind and false again by onBind.
     */
    private boolean isUnbing;
    private TrackerBinder mBinder;

    /**
     * Lets the weak-signal toast show at most once per track. Any first fix, accepted or rejected,
     * clears it, and clearTravelLine sets it again.
     */
    private boolean isFirstPointRecord = true;

    private TextView tvTravelDistance, tvTrackerDistanceUnit;

    @Override
    public void onCreate() {
        super.onCreate();

        mBinder = new TrackerBinder();
    }

    /**
     * Created lazily by the first accepted fix, and null before that and after clearTravelLine.
     */
    private Polyline travelLine;

    /**
     * 定位监听
     */
    private void initBaiduLocationListener() {
        try {
            GpsEngine mGpsEngine = GpsEngine.getInstance();
            mGpsEngine.getGpsLocation(getApplicationContext());
            mGpsEngine.setOnLocationChangedListener(new GpsEngine.LocationChangedListener() {
                @Override
                public void onLocationChanged(double latitude, double longitude, float speed, double altitude, float accuracy) {
                    if (isContinue && Global.isStartTravelRecord) {
                        // Fixes whose accuracy value is 40 or more count as a weak signal and are
                        // not recorded.
                        if (accuracy < 40.0F) {
                            // The WGS-84 fix is converted with gps84_To_Gcj02 only when the map
                            // projection is exactly "EPSG:3857"; any other or empty projection
                            // keeps the raw coordinates.
                            if (!TextUtils.isEmpty(Global.currentMapProjection) && Global.currentMapProjection.equals("EPSG:3857")) {

                                GeoPoint geoPoint = GPSConverterUtils.gps84_To_Gcj02(latitude, longitude);

                                Global.latitude = geoPoint.getLatitude();
                                Global.longitude = geoPoint.getLongitude();
                            } else {

                                Global.latitude = latitude;
                                Global.longitude = longitude;
                            }

                            mtTvGpsStatus.setVisibility(View.GONE);

                            GeoPoint drawPoint = new GeoPoint(Global.latitude, Global.longitude);

                            drawTravelLine(drawPoint);
                            isFirstPointRecord = false;


                            // Uses the polyline's own length in metres. For example, 2345 m shows
                            // "2.3" with the kilometre label, while 1000 m still shows "1000.00"
                            // with the metre label.
                            double meterTotalDistance = getLineLength();

                            if (meterTotalDistance > 1000) {

                                tvTravelDistance.setText(String.format("%.1f", meterTotalDistance / 1000));

                                tvTrackerDistanceUnit.setText("里程(公里)");
                            } else {
                                tvTravelDistance.setText(String.format("%.2f", meterTotalDistance));
                                tvTrackerDistanceUnit.setText("里程(米)");
                            }

                            MapUtils.getInstance().addLocationNavegation(mOsmMapView);

                            MapUtils.getInstance().romoveLocationNavegation(mOsmMapView);
                            long currentRealTime = SystemClock.elapsedRealtime();
                            // Gives the whole seconds since the chronometer base; both values are
                            // on the elapsedRealtime clock.
                            long currentTime = (currentRealTime - mTravelTime.getBase()) / 1000;
                            // Average speed in km/h is metres per second times 3.6, so 500 m over
                            // 100 s gives 18.00. At zero seconds the speed is 0, which avoids
                            // dividing by zero.
                            double currentSpeed = currentTime > 0 ? (meterTotalDistance * 3.6) / currentTime : 0;

                            mTvTravelSpeed.setText(String.format("%.2f", currentSpeed));
                        } else {
                            if (isFirstPointRecord) {
                                isFirstPointRecord = false;
                                ToastUtils.showShort(TrackerService.this, "GPS信号弱,无法获取定位!");
                            }
                            mtTvGpsStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    private void drawTravelLine(GeoPoint p) {
        // The first point creates the line with a 6-pixel blue stroke. The line is added to the
        // overlays only if a map has already been set.
        if (travelLine == null) {
            travelLine = new Polyline();
            travelLine.getOutlinePaint().setStrokeWidth(6);
            travelLine.getOutlinePaint().setColor(Color.BLUE);
            if (mOsmMapView != null)
                mOsmMapView.getOverlays().add(travelLine);
        }
        travelLine.addPoint(p);
    }

    public Polyline getTrackerLine() {
        return travelLine;
    }

    /**
     * Returns 0 when no point has been recorded yet.
     */
    public double getLineLength() {
        double length = 0;
        if (travelLine != null) {
            length = travelLine.getDistance();
        }
        return length;
    }

    /**
     * Detaches the line from the map and drops it, so the next accepted fix starts a fresh
     * polyline and the distance restarts from 0.
     */
    public void clearTravelLine() {
        if (travelLine != null) {
            if (mOsmMapView != null)
                mOsmMapView.getOverlays().remove(travelLine);
            travelLine = null;
        }
        isFirstPointRecord = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clears the unbound flag on every bind and returns the binder created in onCreate.
        isUnbing = false;
        if (mBinder != null) {
            return mBinder;
        }
        return null;
    }

    public boolean getIsUnbind() {
        return isUnbing;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        isUnbing = true;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class TrackerBinder extends Binder {
        /**
         * Calling this also registers a new GpsEngine location listener, so it starts location
         * updates as well as storing the views.
         */
        public void setMap(MapView mapView, TextView mTvGpsStatus) {
            mOsmMapView = mapView;

            mtTvGpsStatus = mTvGpsStatus;
            initBaiduLocationListener();
        }

        /**
         * Stores the views that the location callback writes to, and sets the service's isContinue
         * flag, which switches recording on or off.
         */
        public void setRecordStatue(TextView mDistanceView, TextView mTrackUnit, TextView mTvSpeek,
                                    Chronometer mTime, boolean isContinue) {
            tvTravelDistance = mDistanceView;
            tvTrackerDistanceUnit = mTrackUnit;
            mTvTravelSpeed = mTvSpeek;
            mTravelTime = mTime;
            TrackerService.this.isContinue = isContinue;
        }

        /**
         * get TrackerService instance
         *
         * @return TrackerService
         */
        public TrackerService getService() {

            return TrackerService.this;
        }
    }
}
