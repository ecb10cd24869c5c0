/*
 * Wraps one MapInfo inside a data object, so the default map is reached through
 * getData().getMapInfo() once status is true.
 */
package com.selterio.app.bean;

/**
 * The map shown by default.
 */
public class DefaultMapModel {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private MapInfo mapInfo;

        public MapInfo getMapInfo() {
            return mapInfo;
        }
    }
}
