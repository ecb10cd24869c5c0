// Stand-in for the Baidu location SDK's LocationClient: fixes come from Android's LocationManager (GPS).
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private Context context;
    private LocationManager locationManager;
    private LocationClientOption option = new LocationClientOption();
    private List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private int notificationId;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * 先回调最后一次已知位置，再按scanSpan接收GPS定位，均在主线程回调
     */
    public void start() {
        // Fixes come only from the GPS provider in this stub, unlike the Baidu SDK, which also
        // locates by network. A scanSpan under 1000 ms gives continuous GPS updates here instead
        // of the SDK's single fix.
        started = true;
        final Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (started) deliver(last);
                }
            });
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0,
                locationListener, Looper.getMainLooper());
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(locationListener);
    }

    /**
     * 后台定位时显示通知
     */
    public void enableLocInForeground(int id, Notification notification) {
        // This stub only posts the notification and does not move location work into a foreground
        // service as the Baidu SDK does.
        notificationId = id;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }

    public void disableLocInForeground(boolean removeNotification) {
        if (removeNotification) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        }
    }

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (started) deliver(location);
        }
    };

    private void deliver(Location location) {
        // 系统定位为WGS-84，转成GCJ-02交给监听器
        double[] gcj = wgs84ToGcj02(location.getLatitude(), location.getLongitude());
        BDLocation bdLocation = new BDLocation(gcj[0], gcj[1], location.getAltitude(),
                location.getAccuracy(), location.getBearing(), "gcj02", null);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** 中国境外GCJ-02与WGS-84相同 */
    private static double[] wgs84ToGcj02(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
