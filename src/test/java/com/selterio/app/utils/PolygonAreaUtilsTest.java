package com.selterio.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.osmdroid.util.GeoPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Area of a lat/lon polygon on the WGS-84 sphere, in square metres. */
public class PolygonAreaUtilsTest {
    private static final double R = 6378137.0;

    @Test
    public void oneDegreeSquareAtTheEquatorInEitherOrder() {
        List<GeoPoint> square = Arrays.asList(new GeoPoint(0.0, 0.0), new GeoPoint(0.0, 1.0),
                new GeoPoint(1.0, 1.0), new GeoPoint(1.0, 0.0));
        // R² · Δλ · (sin φ2 − sin φ1)
        double expected = R * R * Math.toRadians(1) * Math.sin(Math.toRadians(1));
        assertEquals(expected, PolygonAreaUtils.getAreaByxy(square), 1);
        Collections.reverse(square);
        assertEquals(expected, PolygonAreaUtils.getAreaByxy(square), 1);
    }

    @Test
    public void smallTriangleAndTooFewPoints() {
        // a right triangle with legs of 111.32 m at the equator
        List<GeoPoint> triangle = Arrays.asList(new GeoPoint(0.0, 0.0), new GeoPoint(0.0, 0.001), new GeoPoint(0.001, 0.0));
        assertEquals(6196.0, PolygonAreaUtils.getAreaByxy(triangle), 5);
        assertEquals(0, PolygonAreaUtils.getAreaByxy(Arrays.asList(new GeoPoint(0.0, 0.0), new GeoPoint(1.0, 1.0))), 0);
    }
}
