/*
 * Keeps one shared list of red-outlined, unfilled polygons drawn on an osmdroid map, so they can
 * later be hidden, shown again or removed as a group. drawPolygon adds each polygon to both the
 * map overlays and the list; showOrNot and clear act only on listed polygons and return early
 * while the list is empty.
 */
package com.selterio.app.engine;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

public class DrawUtils {

    /**
     * Holds every polygon drawn through the single instance, in drawing order.
     */
    ArrayList<Polygon> polygonList = new ArrayList<>();

    private DrawUtils() {
    }

    private static DrawUtils drawUtils = new DrawUtils();

    public static DrawUtils getInstance() {
        return drawUtils;
    }

    public void drawPolygon(MapView lodMap, List<GeoPoint> geoPoints) {
        Polygon polygon = new Polygon();
        polygon.getOutlinePaint().setStrokeWidth(7);
        polygon.getOutlinePaint().setColor(Color.RED);
        polygon.getFillPaint().setColor(Color.WHITE);
        // Zero alpha makes the white fill fully transparent, so only the outline shows.
        polygon.getFillPaint().setAlpha(0);
        polygon.setPoints(geoPoints);
        lodMap.getOverlays().add(polygon);
        polygonList.add(polygon);
    }

    public void showOrNot(MapView lodMap, boolean isShow) {
        if (polygonList.size() == 0) return;
        if (isShow) {
            // Removing before re-adding keeps each polygon in the overlay list once and moves them
            // after all other overlays.
            lodMap.getOverlays().removeAll(polygonList);
            lodMap.getOverlays().addAll(polygonList);
        } else {
            lodMap.getOverlays().removeAll(polygonList);
        }
        lodMap.invalidate();
    }

    public void clear(MapView lodMap) {
        if (polygonList.size() == 0) return;
        lodMap.getOverlays().removeAll(polygonList);
        polygonList.clear();
    }

}
