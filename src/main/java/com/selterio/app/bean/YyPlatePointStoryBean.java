/*
 * Serializable story of a place with des text, a video link and a backimg image link, each null
 * when not filled.
 */
package com.selterio.app.bean;

import java.io.Serializable;

/**
 * A story of a place.
 */
public class YyPlatePointStoryBean implements Serializable {

    private String des;
    private String video;
    private String backimg;

    public String getDes() {
        return des;
    }

    public String getVideo() {
        return video;
    }

    public String getBackimg() {
        return backimg;
    }
}
