/*
 * Returns a success flag and a flat list of MapInfo tile sources, without grouping.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * The user's own maps.
 */
public class DiyMapResponse {

    private boolean status;
    private List<MapInfo> data;

    public boolean isStatus() {
        return status;
    }

    public List<MapInfo> getData() {
        return data;
    }
}
