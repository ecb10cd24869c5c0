/*
 * Carries one user's shared position within a group: ids, a logo, latitude, longitude, direction
 * and whether sharing is on. It is serializable and is filled either through the full constructor
 * or by setters after the empty one.
 */
package com.selterio.app.bean;

import java.io.Serializable;

/**
 * 群组定位信息
 */

public class ShareLocationBean implements Serializable{

    private String groupId;//群组ID
    private String userId;//用户ID
    private String userLogo;
    private double lat;
    private double lon;
    private double direction;//角度方向
    private boolean isOpenShare;//是否进行定位分享

    /**
     * Leaves strings null, coordinates and direction at 0.0, and sharing off.
     */
    public ShareLocationBean(){}
    /**
     * Arguments run groupId, userId, logo, then lat before lon; swapping the two doubles compiles
     * but stores the position transposed.
     */
    public ShareLocationBean(String groupId , String userId , String logo , double lat , double lon , double direction , boolean isOpenShare){
        this.groupId = groupId;
        this.userId = userId;
        this.userLogo = logo;
        this.lat = lat;
        this.lon = lon;
        this.direction = direction;
        this.isOpenShare = isOpenShare;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public double getDirection() {
        return direction;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public boolean isOpenShare() {
        return isOpenShare;
    }

    public void setOpenShare(boolean openShare) {
        isOpenShare = openShare;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
