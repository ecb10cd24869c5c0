/*
 * Lists suggestions with a success flag and a description text. Each entry has a title, its own
 * des text and a phone string. Only the entry type is Serializable, so single entries can be
 * passed on.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's suggestions.
 */
public class MySuggestionResponse {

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

    public static class DataBean implements Serializable {

        private String title;
        private String des;
        private String phone;

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getPhone() {
            return phone;
        }
    }
}
