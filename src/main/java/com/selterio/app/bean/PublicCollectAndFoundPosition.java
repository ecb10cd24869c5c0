/*
 * Serializable map position with latitude, longitude and a description; the description can be set
 * but has no getter here.
 */
package com.selterio.app.bean;

import java.io.Serializable;

/**
 * A position to show on the map.
 */
public class PublicCollectAndFoundPosition implements Serializable {

    /**
     * Coordinates are kept as strings, so callers parse them before any numeric use.
     */
    private String lat;
    private String lng;
    private String description;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
