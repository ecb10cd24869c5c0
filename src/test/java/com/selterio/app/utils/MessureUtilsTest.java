package com.selterio.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The measuring maths: bearing between two points (MessureUtils) and their distance (Tools). */
public class MessureUtilsTest {

    private static double angle(double lat1, double lon1, double lat2, double lon2) {
        return MessureUtils.getAngle(new MessureUtils.MyLatLng(lon1, lat1), new MessureUtils.MyLatLng(lon2, lat2));
    }

    @Test
    public void bearingIsClockwiseFromNorth() {
        assertEquals(0, angle(30, 110, 31, 110), 1e-9);
        assertEquals(90, angle(0, 110, 0, 111), 1e-9);
        assertEquals(180, angle(31, 110, 30, 110), 1e-9);
        assertEquals(270, angle(0, 111, 0, 110), 1e-9);
        // north-east at the equator, and a great circle from Beijing to Shanghai
        assertEquals(45, angle(0, 0, 0.001, 0.001), 1e-3);
        assertEquals(153.1, angle(39.9042, 116.4074, 31.2304, 121.4737), 0.1);
    }

    @Test
    public void distanceOnTheSphere() {
        // one degree of latitude on a sphere of 6371393 m
        assertEquals(111202.0, Tools.getDistance(30.0, 110.0, 31.0, 110.0), 10);
        assertEquals(0, Tools.getDistance(39.9, 116.4, 39.9, 116.4), 1e-3);
        // Beijing to Shanghai, about 1067 km
        assertEquals(1067.3, Tools.getDistance(39.9042, 116.4074, 31.2304, 121.4737) / 1000, 1.0);
    }
}
