/*
 * Status, message and a DataBean whose places list holds each matching address, with a display
 * name and latitude and longitude as strings.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Abroad address search result.
 */
public class SearchResult {

    private boolean status;
    private String des;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getDes() {
        return des;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PlacesBean> places;

        public List<PlacesBean> getPlaces() {
            return places;
        }

        public static class PlacesBean {

            /**
             * data, places and each field read as null when they were never filled.
             */
            private String display_name;
            private String lat;
            /**
             * The longitude key here is lon, not lng as in the other position beans.
             */
            private String lon;

            public String getDisplay_name() {
                return display_name;
            }

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }
        }
    }
}
