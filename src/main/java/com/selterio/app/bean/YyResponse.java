/*
 * Status flag and the list of YyPlateBean plates, reading as false and null until filled.
 */
package com.selterio.app.bean;

import java.util.List;

/**
 * Entertainment plates.
 */
public class YyResponse {

    private boolean status;
    private List<YyPlateBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<YyPlateBean> getData() {
        return data;
    }
}
