/*
 * Holds an address search reply: a success flag, a description text and a list of matches, each
 * with a name, an address and its coordinates.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Inland address search result.
 */
public class AddressSearchResponse {

    private boolean status;
    private String des;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getDes() {
        return des;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String address;
        /**
         * Latitude and longitude are kept as strings, so a caller must parse them before using
         * them as numbers.
         */
        private String lat;
        private String lng;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
