/*
 * Only a status flag and des text, which read as false and null when unset.
 */
package com.selterio.app.bean;

/**
 * Status and message only.
 */
public class SimpleResponseResult {

    private boolean status;
    private String des;

    public boolean getStatus() {
        return status;
    }

    public String getDes() {
        return des;
    }
}
