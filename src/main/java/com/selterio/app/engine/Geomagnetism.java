/*
 * Wraps Android's GeomagneticField to compute and keep the magnetic declination for one place and
 * time.
 */
package com.selterio.app.engine;

import android.hardware.GeomagneticField;

import java.util.GregorianCalendar;

/**
 * 磁偏角计算（世界地磁模型，由系统的 GeomagneticField 提供）
 */
public class Geomagnetism {

    /**
     * Holds only the latest result; each calculate call overwrites it.
     */
    private double declination;

    public Geomagnetism(double longitude, double latitude) {
        // The constructor uses altitude 0 and the current time.
        calculate(longitude, latitude, 0, new GregorianCalendar());
    }

    /**
     * 按经纬度、海拔（米）和日期重新计算
     */
    public void calculate(double longitude, double latitude, double altitude, GregorianCalendar calendar) {
        // GeomagneticField takes latitude before longitude, the reverse of this method's
        // parameters, and every input is narrowed to float.
        GeomagneticField field = new GeomagneticField((float) latitude, (float) longitude, (float) altitude,
                calendar.getTimeInMillis());
        declination = field.getDeclination();
    }

    /**
     * 磁偏角（度），东偏为正
     */
    public double getDeclination() {
        return declination;
    }
}
