/*
 * Write-only record built before sending. It holds line points as LineBean latitude and longitude,
 * a token, a zoom, a time and a distance. Every field is set through a setter, and none has a
 * getter.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * A travel record sent to the server.
 */
public class TravelRecordPostBean {

    private List<LineBean> list;
    private String token;
    private double zoom;
    private long time;
    private double distance;

    /**
     * Keeps the caller's list itself, so later edits to that list still show in this record.
     */
    public void setList(List<LineBean> list) {
        this.list = list;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public static class LineBean {

        /**
         * Point coordinates are doubles, unlike the string coordinates of several response beans.
         */
        private double lat;
        private double lng;

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
