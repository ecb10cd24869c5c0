/*
 * Manages the polygon overlays used to mark map areas for offline download on an osmdroid MapView,
 * through one eagerly created singleton. Each tap goes to drawBoundDownload, which grows a single
 * red-outlined, translucent white polygon and sets Global.downloadType to 1. backDraw removes that
 * polygon's last point by rebuilding it, and clearDownloadDate removes it together with the
 * area-select polygons. drawAreaSelectActivity adds a new polygon on each call, keeps it in a
 * static list and sets Global.downloadType to 0, so whichever drawing method ran last decides the
 * type.
 */
package com.selterio.app.engine;

import android.graphics.Color;

import com.selterio.app.global.Global;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;

/**
 * ========================================
 * describe:下载地图相关处理类
 * ========================================
 */
public class OfflineMapEngine {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same polygon state.
     */
    private static OfflineMapEngine offlineMapEngine = new OfflineMapEngine();
    private Polygon offlineActivityPolygon;//离线地图界面需要展示一个覆盖物
    private Polygon polygon;
    /**
     * Static and public, and getAreaSelectPolygon returns this same list, so callers that change
     * it also change what clearAreaSelectOverly will remove.
     */
    public static ArrayList<Polygon> areaSelectOverlylist = new ArrayList<>();
    /**
     * Scratch buffer reused by backDraw across calls.
     */
    ArrayList<GeoPoint> backAreaGeopointList = new ArrayList<>();

    private OfflineMapEngine() {

    }

    public static OfflineMapEngine getInstance() {
        return offlineMapEngine;
    }

    /**
     * The first call creates and styles the polygon with this one point and adds it to the map's
     * overlays; later calls append the point to it and invalidate the map.
     */
    public void drawBoundDownload(MapView map, GeoPoint p) {//绘制下载区域范围
        if (polygon==null){
            polygon = new Polygon();
            polygon.getOutlinePaint().setStrokeWidth(10);
            polygon.getOutlinePaint().setColor(Color.RED);
            polygon.getFillPaint().setColor(Color.WHITE);
            polygon.getFillPaint().setAlpha(100);
            polygon.addPoint(p);
            map.getOverlays().add(polygon);
        }else {
            polygon.addPoint(p);
            map.invalidate();
        }
        // Set on every call, including the replays from backDraw.
        Global.downloadType = 1;//绘制下载类型
    }

    /***
     * 清楚下载数据
     */
    public void clearDownloadDate(MapView map) {
        // The overlay is removed before the field is nulled, because after nulling there is no
        // reference left to remove.
        map.getOverlays().remove(polygon);
        if (polygon!=null){
            polygon = null;
        }
        clearAreaSelectOverly(map);
    }

    public void backDraw(MapView map) {
        // Without this clear, points left from an earlier undo would be replayed again.
        backAreaGeopointList.clear();//这个集合一定要清除
        if (polygon != null && polygon.getActualPoints().size() != 0 ){
            List<GeoPoint> list = polygon.getActualPoints();
            // Copies every point except the last one; for example, 4 points leave 3 to redraw.
            for (int i = 0; i < list.size() - 1; i++) {
                backAreaGeopointList.add(list.get(i));
            }
            // The polygon is dropped and nulled so the replay below goes through the creation
            // branch of drawBoundDownload and builds a fresh, styled polygon; with a single point
            // nothing is replayed and no polygon remains.
            map.getOverlays().remove(polygon);
            polygon = null;
            if (backAreaGeopointList.size() != 0 ){
                for (GeoPoint p : backAreaGeopointList){
                    drawBoundDownload(map,p);
                }
            }
            // Redraws the map even when no points were replayed, so a removed polygon disappears.
            map.invalidate();
        }
    }

    /**
     * Null until the first point is drawn, and again after clearDownloadDate or an undo of the
     * only point.
     */
    public Polygon getDownloadPolygon(){
        return polygon;
    }

    //***********************离线地图界面begin***********************************

    /***
     * 在离线下载时候绘制覆覆物
     * @param map
     * @param list
     */
    public void drawBoundOnOfflineActivity(MapView map, List<GeoPoint> list){
        // Each call creates a new polygon and replaces the field; the previous one stays in the
        // map's overlays unless the caller removed it.
        offlineActivityPolygon = new Polygon();
        offlineActivityPolygon.getOutlinePaint().setStrokeWidth(10);
        offlineActivityPolygon.getOutlinePaint().setColor(Color.RED);
        offlineActivityPolygon.getFillPaint().setColor(Color.WHITE);
        offlineActivityPolygon.getFillPaint().setAlpha(100);
        offlineActivityPolygon.setPoints(list);
        map.getOverlays().add(offlineActivityPolygon);
    }
    public Polygon getOfflineActivityPolygon(){
        return offlineActivityPolygon;
    }
    //***********************离线地图界面end*************************************

    //***********************增加区域下载bengin*************************************
    /***
     * 在增加区域下载时候绘制覆盖物
     */
    public void drawAreaSelectActivity(MapView map, List<GeoPoint> list){
        Polygon p = new Polygon();
        p.getOutlinePaint().setStrokeWidth(10);
        p.getOutlinePaint().setColor(Color.RED);
        p.getFillPaint().setColor(Color.WHITE);
        p.getFillPaint().setAlpha(100);
        p.setPoints(list);
        map.getOverlays().add(p);
        // Recorded so clearAreaSelectOverly can remove all area-select polygons at once.
        areaSelectOverlylist.add(p);
        Global.downloadType = 0;
    }

    /***
     * 清除增加区域绘制的覆盖物
     * @param map
     */
    public void clearAreaSelectOverly(MapView map) {
        // Removes every tracked polygon from the map, then empties the list so they are not
        // removed twice.
        if (areaSelectOverlylist.size() != 0){
            map.getOverlays().removeAll(areaSelectOverlylist);
            areaSelectOverlylist.clear();
        }
    }

    /**
     * Returns the live static list, not a copy.
     */
    public ArrayList<Polygon> getAreaSelectPolygon(){
        return areaSelectOverlylist;
    }
    //***********************增加区域下载end*************************************
}
