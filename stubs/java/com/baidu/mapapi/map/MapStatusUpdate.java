// Stand-in for the Baidu map SDK's MapStatusUpdate: a requested map centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
