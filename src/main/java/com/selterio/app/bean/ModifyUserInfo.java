package com.selterio.app.bean;

/**
 * Result of changing the user's info.
 */
public class ModifyUserInfo {

    private boolean status;
    private String des;

    public boolean isStatus() {
        return status;
    }

    public String getDes() {
        return des;
    }
}
