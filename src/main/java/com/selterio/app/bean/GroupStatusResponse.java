/*
 * Pairs a success flag and a description text with a GroupDetailBean, reached through
 * getData().getGroup_info().
 */
package com.selterio.app.bean;

/**
 * Group after its status was set.
 */
public class GroupStatusResponse {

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

        private GroupDetailBean group_info;

        public GroupDetailBean getGroup_info() {
            return group_info;
        }
    }
}
