/*
 * Wraps a list of City entries in an extra data object, so callers reach the areas through
 * getData().getData() after checking the status flag.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Child areas of an area.
 */
public class AreaSelectResponse {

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

        private List<City> data;

        public List<City> getData() {
            return data;
        }
    }
}
