/*
 * Records a downloaded offline area: its centre, creation time, a list of osmdroid GeoPoint
 * points, map name, storage path, title, zoom and map level. Every field has a setter, so an
 * instance is built up one field at a time. It is Serializable, which carries the GeoPoint list
 * only if GeoPoint is itself serializable.
 */
package com.selterio.app.bean;

import org.osmdroid.util.GeoPoint;

import java.io.Serializable;
import java.util.List;

/**
 * A downloaded offline map area.
 */
public class OfflineMapBean implements Serializable {

    private double centerLat;
    private double centerLon;
    /**
     * createTime is a long, wide enough for a millisecond timestamp.
     */
    private long createTime;
    private List<GeoPoint> list;
    private String mapName;
    private String path;
    private String title;
    /**
     * zoom is a double while mapLevel is an int, so a fractional zoom such as 12.5 is kept as it
     * is.
     */
    private double zoom;
    private int mapLevel;

    public double getCenterLat() {
        return centerLat;
    }

    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public double getCenterLon() {
        return centerLon;
    }

    public void setCenterLon(double centerLon) {
        this.centerLon = centerLon;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<GeoPoint> getList() {
        return list;
    }

    public void setList(List<GeoPoint> list) {
        this.list = list;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    public void setMapLevel(int mapLevel) {
        this.mapLevel = mapLevel;
    }
}
