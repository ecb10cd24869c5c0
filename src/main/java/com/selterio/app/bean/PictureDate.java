package com.selterio.app.bean;

/**
 * Uploaded picture of a map find.
 */
public class PictureDate {

    private boolean status;
    private String des;
    private String data;//picture url

    public boolean getStatus() {
        return status;
    }

    public String getDes() {
        return des;
    }

    public String getData() {
        return data;
    }
}
