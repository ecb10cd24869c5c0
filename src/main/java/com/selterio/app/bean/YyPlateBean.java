/*
 * Serializable plate with a name, image link, a MapInfo and its hierarchy list of YyPlatePointBean
 * places, all read-only through getters.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An entertainment plate.
 */
public class YyPlateBean implements Serializable {

    private String name;
    private String img_url;
    /**
     * MapInfo is not imported, so it comes from this same package.
     */
    private MapInfo mapInfo;
    private List<YyPlatePointBean> hierarchy;

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public MapInfo getMapInfo() {
        return mapInfo;
    }

    public List<YyPlatePointBean> getHierarchy() {
        return hierarchy;
    }
}
