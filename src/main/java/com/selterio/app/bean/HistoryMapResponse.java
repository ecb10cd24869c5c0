package com.selterio.app.bean;

import java.util.List;

/**
 * History maps.
 */
public class HistoryMapResponse {

    private boolean status;
    private List<MapInfo> data;

    public boolean isStatus() {
        return status;
    }

    public List<MapInfo> getData() {
        return data;
    }
}
