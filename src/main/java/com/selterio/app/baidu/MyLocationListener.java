/*
 * Receives Baidu location fixes and applies them to an osmdroid map and to shared Global state.
 * When Global.currentMapProjection is EPSG:4326, each fix is passed through
 * GPSConverterUtils.gcj_To_Gps84; otherwise Baidu's coordinates are used as they are. The first
 * fix also centres the map and zooms it. Every fix then writes latitude, longitude and altitude to
 * Global, starts a reverse geocode that updates Global.currentCity, and notifies the optional
 * LocationChangedListener.
 */
package com.selterio.app.baidu;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.global.Global;
import com.selterio.app.utils.GPSConverterUtils;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import java.util.Locale;

/**
 * 百度地图位置监听器
 */
public class MyLocationListener extends BDAbstractLocationListener {

    /**
     * These hold the last coordinates after any conversion or fallback, and are what Global and
     * the listener receive.
     */
    private double latitude, longitude;
    private LocationChangedListener locationChangedListener;

    private MapView osmMapView;

    /**
     * Cleared on the first fix, so centring and zooming happen once for each listener instance; a
     * new listener from LocationUtils starts over.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private GeoPoint geoPoint;

    public MyLocationListener(MapView osmMapView) {
        this.osmMapView=osmMapView;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null)
            return;
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy( location.getRadius())
                 // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // A null, empty or different projection keeps Baidu's coordinates unconverted.
        if(!TextUtils.isEmpty(Global.currentMapProjection)&&Global.currentMapProjection.equals("EPSG:4326")){
            GeoPoint geoPoint = GPSConverterUtils.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
            latitude = geoPoint.getLatitude();
            longitude = geoPoint.getLongitude();
        }else{
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        float accuracy = location.getRadius();//获取精度信息
        double altitude = location.getAltitude();//获取海拔高度信息，单位米
        String coorType = location.getCoorType();//获取坐标类型
        Log.e("abc_location","latitude__"+latitude+"=====longitude"+longitude+"====radius====" +accuracy+"====networkLocationType====" +location.getNetworkLocationType());
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            // 经纬度都接近0时视为无效定位，使用上次保存的位置
            double focuLat=Double.parseDouble(String.format(Locale.US,"%.1f",latitude));
            // Locale.US keeps the decimal separator a dot so parseDouble can read it. For example,
            // 0.04 rounds to "0.0" and -0.03 to "-0.0", and both equal 0, so the fix counts as
            // empty; 0.06 becomes 0.1 and is kept.
            double focuLong=Double.parseDouble(String.format(Locale.US,"%.1f",longitude));
            if(focuLat==0&&focuLong==0){
                // The fallback also overwrites latitude and longitude, so Global and the listener
                // get the saved position instead of values near zero.
                geoPoint=new GeoPoint(Global.latitude,Global.longitude);
                latitude = Global.latitude;
                longitude = Global.longitude;
            }else{
                geoPoint=new GeoPoint(latitude,longitude);
            }
            osmMapView.getController().setCenter(geoPoint);
            osmMapView.getController().setZoom(13d);
            MapUtils.getInstance().addLocationNavegation(osmMapView);
            MapUtils.getInstance().romoveLocationNavegation(osmMapView);
        }
        // These lines run for every fix, not just the first one.
        Global.latitude = latitude;
        Global.longitude = longitude;
        Global.altitude = altitude;
        getLocationCity(latitude, longitude);//逆向地址解析
        if (locationChangedListener != null) locationChangedListener.onLocationChanged(latitude, longitude,accuracy);
    }

    /**
     * 百度逆向地址解析
     */
    public void getLocationCity(double latitude, double longitude) {
        // Each request gets its own GeoCoder, which is destroyed in the reverse-geocode callback,
        // or right away when reverseGeoCode returns false.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                geoCoder.destroy();
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null)
                    return;
                // Global.currentCity keeps its previous value when the result, its address detail
                // or its city is missing.
                if (reverseGeoCodeResult.getAddressDetail().city == null)
                    return;
                Global.currentCity = reverseGeoCodeResult.getAddressDetail().city;
            }
        });
        if (!geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude))))
            geoCoder.destroy();
    }

    /**
     * 设置定位监听器
     */
    public void setOnLocationChangedListener(LocationChangedListener locationChangedListener) {
        // Only one listener is held; a later call replaces it, and passing null stops the
        // notifications.
        this.locationChangedListener = locationChangedListener;
    }

    /**
     * 位置改变监听器
     */
    public interface LocationChangedListener {
        /**
         * accracy receives the fix's radius value, as read by getRadius.
         */
        void onLocationChanged(double latitude, double longitude,double accracy);
    }

}
