/*
 * Status, message and a DataBean with a sign flag, an int day count and a QQGroup string, all read
 * through getters.
 */
package com.selterio.app.bean;

/**
 * Sign-in state.
 */
public class SignResponse {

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

        private boolean sign;
        private int day;
        /**
         * The field name starts with capitals, so its getter is getQQGroup.
         */
        private String QQGroup;

        public boolean getSign() {
            return sign;
        }

        public int getDay() {
            return day;
        }

        public String getQQGroup() {
            return QQGroup;
        }
    }
}
