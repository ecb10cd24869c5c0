/*
 * Starts location tracking for an osmdroid map. With a network connection it configures a Baidu
 * LocationClient that reports every 2 seconds to a MyLocationListener bound to that map; without
 * one it hands off to the GPS engine. The client and listener are kept statically, so the getters
 * return the most recently created pair and recycle stops the current client.
 */
package com.selterio.app.baidu;

import android.Manifest;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hjq.permissions.XXPermissions;
import com.selterio.app.engine.gps.GpsEngine;
import com.selterio.app.utils.NetCheckUtil;

import org.osmdroid.views.MapView;

/**
 * 获取定位信息
 */
public class LocationUtils {

    /**
     * Client and listener are static. Each successful setBaiduLocation call replaces both
     * references after stopping the earlier client.
     */
    private static com.baidu.location.LocationClient mLocationClient = null;
    private static MyLocationListener myLocationListener;

    /**
     * 获取位置信息：有网络时使用百度定位，否则使用GPS
     */
    public static void setLocation(MapView osmMapView) throws Exception{
        Context context=osmMapView.getContext();
        if(NetCheckUtil.checkNet(context)){
            setBaiduLocation(osmMapView);
        }else{
            GpsEngine.getInstance().getGpsLocation(context);
        }
    }

    /**
     * 使用百度地图获取位置信息
     */
    private static void setBaiduLocation(final MapView osmMapView) throws Exception {
        // Without the location permissions this returns silently, which leaves any earlier client
        // and listener in place.
        if (!XXPermissions.isGranted(osmMapView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        if (mLocationClient != null) mLocationClient.stop();
        mLocationClient = new com.baidu.location.LocationClient(osmMapView.getContext());
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setNeedDeviceDirect(true);
        locationOption.setLocationNotify(true);
        locationOption.setIsNeedAltitude(true);//设置需要海拔高度信息
        locationOption.setOpenGps(true);
        // The scan span is in milliseconds, so 2000 asks for a new fix every 2 seconds.
        locationOption.setScanSpan(2000);
        mLocationClient.setLocOption(locationOption);
        // Each call creates a new listener, so a LocationChangedListener must be set again on the
        // object from getMyLocationListener after each call.
        myLocationListener = new MyLocationListener(osmMapView);
        mLocationClient.registerLocationListener(myLocationListener);
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    /**
     * 获取定位客户端
     */
    public static LocationClient getLocationClient() {
        return mLocationClient;
    }

    /**
     * 获取定位监听器
     */
    public static MyLocationListener getMyLocationListener() {
        return myLocationListener;
    }

    /**
     * 停止定位
     */
    public static void recycle() {
        if (mLocationClient != null) mLocationClient.stop();
    }
}
