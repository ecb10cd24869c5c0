/*
 * Computes the area enclosed by a latitude/longitude ring on a sphere with the WGS-84 equatorial
 * radius.
 */
package com.selterio.app.utils;

import org.osmdroid.util.GeoPoint;

import java.util.List;

/**
 * 经纬度多边形面积
 */
public class PolygonAreaUtils {

    // WGS-84 长半轴（米）
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 球面多边形面积（平方米），按顶点顺序首尾相连，少于 3 个点为 0
     */
    public static double getAreaByxy(List<GeoPoint> points) {
        int size = points.size();
        if (size < 3) {
            return 0;
        }
        double total = 0;
        // Each edge adds its longitude span in radians times (2 + sin lat1 + sin lat2); the modulo
        // closes the ring from the last point back to the first.
        for (int i = 0; i < size; i++) {
            GeoPoint p1 = points.get(i);
            GeoPoint p2 = points.get((i + 1) % size);
            total += Math.toRadians(p2.getLongitude() - p1.getLongitude())
                    * (2 + Math.sin(Math.toRadians(p1.getLatitude())) + Math.sin(Math.toRadians(p2.getLatitude())));
        }
        // The absolute value makes clockwise and counter-clockwise vertex orders give the same
        // area.
        return Math.abs(total * EARTH_RADIUS * EARTH_RADIUS / 2.0);
    }
}
