package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Selected areas with their boundaries, handed back to the map.
 */
public class AreaSelectBound implements Serializable {

    private List<City> data;

    public List<City> getData() {
        return data;
    }

    public void setData(List<City> data) {
        this.data = data;
    }
}
