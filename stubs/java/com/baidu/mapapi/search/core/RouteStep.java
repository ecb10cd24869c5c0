// Stand-in for the Baidu search SDK's RouteStep: one leg of a planned route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {

    protected int distance;
    protected List<LatLng> wayPoints = new ArrayList<>();
    protected String instructions;
    protected RouteNode entrance;

    public int getDistance() {
        return distance;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public String getInstructions() {
        return instructions;
    }

    public RouteNode getEntrance() {
        return entrance;
    }
}
