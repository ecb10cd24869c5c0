/*
 * Serializable searched place with a full name, a detail line and double latitude and longitude,
 * all with getters and setters.
 */
package com.selterio.app.bean;

import java.io.Serializable;

/**
 * A searched place kept in the search history.
 */
public class SearchCitySimple implements Serializable {

    private String fullname;
    private String detail;
    /**
     * SearchResult.PlacesBean gives lat and lon as strings, while these are doubles, so moving a
     * place across means parsing them.
     */
    private double lat;
    private double lng;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
