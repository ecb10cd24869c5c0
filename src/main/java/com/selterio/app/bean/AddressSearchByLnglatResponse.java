package com.selterio.app.bean;

/**
 * Address text for a long-pressed point.
 */
public class AddressSearchByLnglatResponse {

    private boolean status;
    private String data;

    public boolean isStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
