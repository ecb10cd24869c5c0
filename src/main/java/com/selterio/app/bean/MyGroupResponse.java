/*
 * Returns a success flag and a flat list of GroupDetailBean, one per group the reply includes.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * The user's groups.
 */
public class MyGroupResponse {

    private boolean status;
    private List<GroupDetailBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<GroupDetailBean> getData() {
        return data;
    }
}
