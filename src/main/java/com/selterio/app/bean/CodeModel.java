package com.selterio.app.bean;

/**
 * Picture verification code and its key.
 */
public class CodeModel {

    private String code;//picture url
    private String key;

    public String getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }
}
