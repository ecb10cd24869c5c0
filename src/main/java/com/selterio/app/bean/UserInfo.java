/*
 * Status, message and a DataBean wrapping the User; data or user read as null when never filled,
 * so check both before use.
 */
package com.selterio.app.bean;

/**
 * Login and user info answer.
 */
public class UserInfo {

    private boolean status;
    private String des;
    private DataBean data;

    public boolean getStatus() {
        return status;
    }

    public String getDes() {
        return des;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private User user;

        public User getUser() {
            return user;
        }
    }
}
