/*
 * Serializable wrapper around a list of UserLabelPostBen.Point, stored and returned by reference
 * and null until set.
 */
package com.selterio.app.bean;

import java.io.Serializable;
import java.util.List;

public class NativePointsLabelBean implements Serializable{


    private List<UserLabelPostBen.Point> points;

    public List<UserLabelPostBen.Point> getPoints() {
        return points;
    }

    public void setPoints(List<UserLabelPostBen.Point> points) {
        this.points = points;
    }

}
