/*
 * Groups icons as lists of strings, so getData() yields the groups and each group's getData()
 * yields its icon strings.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Label icon groups.
 */
public class LableIconListResponse {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }
}
