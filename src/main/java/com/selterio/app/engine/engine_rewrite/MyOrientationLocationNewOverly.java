/*
 * Adds no behavior to MyLocationNewOverlay; its one constructor only hands the map view to the
 * superclass.
 */
package com.selterio.app.engine.engine_rewrite;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * 我的位置图层基类 (osmdroid MyLocationNewOverlay), 方向由子类画
 */
public class MyOrientationLocationNewOverly extends MyLocationNewOverlay {
    public MyOrientationLocationNewOverly(MapView mapView) {
        super(mapView);
    }
}
