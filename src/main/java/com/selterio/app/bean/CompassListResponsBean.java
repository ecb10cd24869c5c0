/*
 * Lists compass pictures with a success flag; each entry has an id, a picture url and a flag for
 * whether it is a default entry.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Compass pictures, built-in and the user's own.
 */
public class CompassListResponsBean {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String img_url;
        private boolean is_default;

        public int getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        /**
         * The getter is named isIs_default because it follows the field name is_default.
         */
        public boolean isIs_default() {
            return is_default;
        }
    }
}
