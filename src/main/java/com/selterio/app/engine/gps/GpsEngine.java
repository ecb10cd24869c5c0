/*
 * Gets the device position from Android's location service and publishes it. getGpsLocation uses
 * whichever of the GPS and network providers are enabled. It shows the cached last fix at once,
 * then registers one shared listener for both providers, so every later fix from either source
 * passes through updateShow. updateShow stores a GCJ-02 converted copy in
 * Global.latitude/longitude and forwards the raw fix to the single registered
 * LocationChangedListener. Call setOnLocationChangedListener before getGpsLocation if the cached
 * fix should reach it too.
 */
package com.selterio.app.engine.gps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.selterio.app.engine.MapUtils;
import com.selterio.app.global.Global;
import com.selterio.app.utils.GPSConverterUtils;
import com.selterio.app.utils.ToastUtils;

import org.osmdroid.util.GeoPoint;

/**
 * 描    述：gps引擎
 */
public class GpsEngine {
    private LocationManager lm;

    /**
     * Eagerly created single instance, so the lm field and the listener are shared by every caller
     * of getInstance.
     */
    private static GpsEngine gpsEngine = new GpsEngine();

    private GpsEngine() {
    }

    public static GpsEngine getInstance() {
        return gpsEngine;
    }

    /**
     * The requestLocationUpdates calls are not wrapped, so without location permission a
     * SecurityException reaches the caller. With both providers disabled, the method shows a
     * toast, opens settings and returns before addLocationNavegation. With lm null, it goes
     * straight to addLocationNavegation.
     */
    public void getGpsLocation(Context context) {
        //获取地理位置管理器
        lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (lm != null) {
            //判断是否开启GPS
            boolean isGpsAble = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            //网络定位
            boolean isNetAble = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            //判断是否有一种定位能用
            if (!isGpsAble && !isNetAble) {
                ToastUtils.showShort(context, "请打开系统定位服务");
                openGPS2(context);
                return;
            } else {
                //先取缓存中的最后一次定位
                Location location = null;
                // The GPS cache is preferred, and the network cache is read only when GPS gave
                // nothing. For example, with GPS on but no cached GPS fix and network on, the
                // network fix is used.
                if (isGpsAble) {
                    location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (location == null && isNetAble) {
                    location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                // Called even when both caches were empty; a null location only logs.
                updateShow(location);

                if (isGpsAble) {
                    // Updates arrive at most every 2000 ms and only after a move of 10 m. Both
                    // providers feed the same listener, so their fixes interleave.
                    lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, locationListener);
                }

                if (isNetAble) {
                    lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 10, locationListener);
                }
            }
        }

        MapUtils.getInstance().addLocationNavegation(Global.osmMapView);
    }

    private void updateShow(Location location) {
        if (location != null) {
            String showLocation = "精度：" + location.getLongitude() + "\n";
            showLocation += "纬度：" + location.getLatitude() + "\n";
            showLocation += "高度：" + location.getAltitude() + "\n";
            showLocation += "速度：" + location.getSpeed() + "\n";
            showLocation += "方向：" + location.getBearing() + "\n";
            showLocation += "定位精度：" + location.getAccuracy() + "\n";

            Log.e("abc_gps", "当前的位置信息：\n" + showLocation);
            // Global receives the GCJ-02 converted point, while the listener below receives the
            // unconverted latitude and longitude of the fix.
            GeoPoint loc = GPSConverterUtils.gps84_To_Gcj02(location.getLatitude(), location
                    .getLongitude());
            if (loc != null) {
                Global.latitude = loc.getLatitude();
                Global.longitude = loc.getLongitude();
            }
            if (locationChangedListener != null) {
                locationChangedListener.onLocationChanged(location.getLatitude(), location
                        .getLongitude(), location.getBearing(), location.getAltitude(), location
                        .getAccuracy());
            }
        } else {
            Log.e("abc_gps", "huoqubudao");
        }
    }

    /**
     * Only position changes are handled; provider status and enable/disable events do nothing, so
     * a provider turned off later is not reported.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            updateShow(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    private boolean isGpsAble(LocationManager lm) {
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? true : false;
    }

    /**
     * Sends the user to the system location-source settings screen.
     */
    private void openGPS2(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }

    public void setOnLocationChangedListener(LocationChangedListener locationChangedListener) {
        this.locationChangedListener = locationChangedListener;
    }

    /**
     * Holds one listener; the setter replaces any earlier one, and null stops forwarding.
     */
    private LocationChangedListener locationChangedListener;

    public interface LocationChangedListener {
        /**
         * Values are passed as read from Location: degrees for lat, lng and bearing, metres for
         * altitude and accuracy.
         */
        public void onLocationChanged(double lat, double lng, float bear, double alt, float accu);
    }
}
