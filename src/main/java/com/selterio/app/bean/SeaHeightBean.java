/*
 * Status flag plus a DataBean whose altitude arrives as a string, so callers parse it before any
 * arithmetic.
 */
package com.selterio.app.bean;

/**
 * Altitude of a point.
 */
public class SeaHeightBean {

    private boolean status;
    private DataBean data;

    public boolean getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String altitude;

        public String getAltitude() {
            return altitude;
        }
    }
}
