/*
 * Lists entries made of a date string and a title, with a success flag. The date stays text, so
 * any sorting or formatting by date needs parsing first.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Today in history.
 */
public class HistoryTodayResponse {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        private String title;

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }
    }
}
