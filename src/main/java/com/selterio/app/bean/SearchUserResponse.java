/*
 * Status flag, des message and a DataBean with the found user's int id, nickname and avatar link.
 * data reads as null when it was never filled, so check it before reading the user.
 */
package com.selterio.app.bean;

/**
 * The user found by a search.
 */
public class SearchUserResponse {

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

        private int id;
        private String user_nickname;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
