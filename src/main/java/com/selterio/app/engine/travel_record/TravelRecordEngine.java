/*
 * Draws travel tracks as red polylines on the shared osmdroid map held in Global.osmMapView, and
 * removes them again. One instance, created when the class loads, records every polyline it adds
 * in overlyPolyLineList. That lets clear take off only those overlays from the MapView it is
 * given. Drawing always targets Global.osmMapView, so clear must be passed that same map for the
 * lines to disappear.
 */
package com.selterio.app.engine.travel_record;

import android.graphics.Color;

import com.selterio.app.bean.MyTravelRecordResponse;
import com.selterio.app.global.Global;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;

public class TravelRecordEngine {
    private static TravelRecordEngine travelRecordEngine = new TravelRecordEngine();
    /**
     * Only lines added by drawRecordPolyLine go in here; clear empties it after removing them from
     * the map.
     */
    private ArrayList<Polyline> overlyPolyLineList = new ArrayList<>();//存放已添加的线
    int labelLineWidth = 7;//  线的宽度

    private TravelRecordEngine() {
    }

    public static TravelRecordEngine getInstance() {
        return travelRecordEngine;
    }

    //  添加轨迹
    public void drawRecordPolyLine(List<MyTravelRecordResponse.DataBean.RoadDataBean> roadData) {

        //  添加线段路线数据
        //  1、拿到服务端返回的数据
        //2、转换成geoPoint类型的数据
        List<GeoPoint> drawLineList = new ArrayList<>();
        // Each RoadDataBean becomes one GeoPoint, latitude first and then longitude, in server
        // order. An empty list still yields an empty line that is added and tracked.
        for (int i = 0; i < roadData.size(); i++) {
            MyTravelRecordResponse.DataBean.RoadDataBean roadDataBean = roadData.get(i);
            drawLineList.add(new GeoPoint(roadDataBean.getLat(), roadDataBean.getLng()));

        }

        Polyline line = new Polyline();
        //线宽
        line.getOutlinePaint().setStrokeWidth(labelLineWidth);
        //线颜色
        line.getOutlinePaint().setColor(Color.RED);
        //线上的坐标点
        line.setPoints(drawLineList);
        //添加到覆盖层中
        Global.osmMapView.getOverlays().add(line);
        // 将线段标记起来保存。
        overlyPolyLineList.add(line);
        //刷新地图
        Global.osmMapView.invalidate();

    }

    //  删除已经添加的线
    public void clear(MapView mapView) {
        // removeAll drops only the tracked lines, so any other overlays on the map stay.
        mapView.getOverlays().removeAll(overlyPolyLineList);
        overlyPolyLineList.clear();

        // The map does not redraw on its own after overlays change, so invalidate forces a
        // repaint.
        mapView.invalidate();
    }

}
