/*
 * Wraps one GroupDetailBean under a data object, reached by getData().getGrounpinfo() after the
 * status flag is checked.
 */
package com.selterio.app.bean;

/**
 * Details of one group.
 */
public class GroupInfoResponse {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private GroupDetailBean grounpinfo;

        public GroupDetailBean getGrounpinfo() {
            return grounpinfo;
        }
    }
}
