/*
 * Read-only status flag and des message, which read as false and null when unset.
 */
package com.selterio.app.bean;

/**
 * Result of saving a label.
 */
public class SaveLabelResponseResult {

    private boolean status;
    private String des;

    public boolean getStatus() {
        return status;
    }

    public String getDes() {
        return des;
    }
}
