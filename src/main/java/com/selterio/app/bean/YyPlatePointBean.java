/*
 * Serializable place inside a plate: a name, latitude and longitude as strings, a logo, a type, an
 * introduction and a des list of YyPlatePointStoryBean stories.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A place of a plate.
 */
public class YyPlatePointBean implements Serializable {

    private String name;
    private String lat;
    private String lng;
    private String logo;
    /**
     * type is a string here, unlike the int type of UserLabelPostBen.
     */
    private String type;
    private String introduce;
    /**
     * des holds a list of stories, not a description text, and is null when unset.
     */
    private List<YyPlatePointStoryBean> des;

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<YyPlatePointStoryBean> getDes() {
        return des;
    }
}
