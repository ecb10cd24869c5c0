package com.selterio.app.bean;

/**
 * The map tile source for a map find.
 */
public class MapFoundResponseBean {

    private boolean status;
    private MapInfo data;

    public boolean isStatus() {
        return status;
    }

    public MapInfo getData() {
        return data;
    }
}
