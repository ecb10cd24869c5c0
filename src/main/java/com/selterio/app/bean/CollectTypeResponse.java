/*
 * Carries a success flag and a list of interest types, each with a numeric id, a display name and
 * an icon string.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Interest types.
 */
public class CollectTypeResponse {

    private boolean status;
    /**
     * Nothing in the class assigns this list, so it stays null unless filled; check it before
     * iterating.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
