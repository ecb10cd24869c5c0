/*
 * Computes the initial great-circle bearing from one MyLatLng point to another.
 */
package com.selterio.app.utils;

/**
 * 测量工具：两点间的方位角
 */
public class MessureUtils {

    /**
     * 从 A 点到 B 点的方位角（度），正北为 0，顺时针 0-360
     */
    public static double getAngle(MyLatLng A, MyLatLng B) {
        double lat1 = Math.toRadians(A.latitude);
        double lat2 = Math.toRadians(B.latitude);
        double dLon = Math.toRadians(B.longitude - A.longitude);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double angle = Math.toDegrees(Math.atan2(y, x));
        // atan2 yields -180 to 180 degrees; adding 360 and taking the remainder maps -90 (west) to
        // 270 and leaves 90 (east) at 90.
        return (angle + 360) % 360;
    }

    /**
     * 经度在前、纬度在后
     */
    public static class MyLatLng {
        public double longitude;
        public double latitude;

        public MyLatLng(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }
}
