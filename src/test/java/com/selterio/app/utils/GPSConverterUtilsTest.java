/*
 * Checks GPSConverterUtils against fixed values at one Beijing point. Forward conversions must
 * match to 1e-9 degrees, the way back from GCJ-02 only within metres, and points outside China
 * come back unchanged.
 */
package com.selterio.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.osmdroid.util.GeoPoint;

/** WGS-84, GCJ-02 and BD-09 conversions, against published values for Beijing (39.915, 116.404). */
public class GPSConverterUtilsTest {
    private static final double E = 1e-9;

    private static void assertPoint(double lat, double lon, GeoPoint p) {
        assertEquals(lat, p.getLatitude(), E);
        assertEquals(lon, p.getLongitude(), E);
    }

    @Test
    public void gpsAndMarsCoordinatesInChina() {
        assertPoint(39.91640428150164, 116.41024449916938, GPSConverterUtils.gps84_To_Gcj02(39.915, 116.404));
        // On the raw point, gcj_To_Gps84 subtracts the offset that gps84_To_Gcj02 adds there:
        // 39.915 − 0.0014043 = 39.9135957.
        assertPoint(39.91359571849836, 116.39775550083061, GPSConverterUtils.gcj_To_Gps84(39.915, 116.404));
        // the way back is an approximation: within a few metres
        GeoPoint back = GPSConverterUtils.gcj_To_Gps84(39.91640428150164, 116.41024449916938);
        // 3e-5 degrees of latitude is about 3.3 m.
        assertEquals(39.915, back.getLatitude(), 3e-5);
        assertEquals(116.404, back.getLongitude(), 3e-5);
    }

    @Test
    public void baiduCoordinates() {
        assertPoint(39.92133699351021, 116.41036949371029, GPSConverterUtils.gcj02_To_Bd09(39.915, 116.404));
        assertPoint(39.90865673957631, 116.39762729119315, GPSConverterUtils.bd09_To_Gcj02(39.915, 116.404));
    }

    @Test
    public void outsideChinaNothingMoves() {
        assertPoint(48.8566, 2.3522, GPSConverterUtils.gps84_To_Gcj02(48.8566, 2.3522));
        assertPoint(-33.8688, 151.2093, GPSConverterUtils.gcj_To_Gps84(-33.8688, 151.2093));
    }
}
