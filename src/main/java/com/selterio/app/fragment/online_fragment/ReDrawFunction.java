/*
 * Redraws a saved label, made of points, lines and surfaces, as osmdroid overlays on a map and
 * later removes them again. reDrawLabelView walks the three lists and calls one builder per
 * vertex. The shared flags Global.isNewLine and Global.isNewSuface mark the first vertex of each
 * shape, which creates the overlay, attaches the optional info window and adds it to the map.
 * Later vertices only append points. Every overlay and info window is recorded in the instance
 * lists so that clear can remove them all at once.
 */
package com.selterio.app.fragment.online_fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_Label_Icon;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.global.Global;
import com.selterio.app.utils.LabelconManage;
import com.selterio.app.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public class ReDrawFunction {
    /**
     * A single process-wide instance, so the tracking lists accumulate across redraws until clear
     * is called.
     */
    private static ReDrawFunction reDrawFunction=new ReDrawFunction();
    private ArrayList overlySizeCountList=new ArrayList();
    /**
     * The overlays added to the map, kept so clear can remove exactly these from the map's overlay
     * list.
     */
    private ArrayList<Marker> overlyPointsList=new ArrayList<>();
    private ArrayList<Polyline> overlyPolyLineList=new ArrayList<>();
    private ArrayList<Polygon> overlyPolygonList=new ArrayList<>();
    private ArrayList <InfoWindow>infoWindowList=new ArrayList<>();
    ArrayList<Marker> pointMarkerLists=new ArrayList<>();
    private ArrayList<String>labelIconList;
    private Adapter_Label_Icon adapter_label_icon;
    /**
     * The line and surface currently being built. They persist between per-vertex calls, so
     * vertices keep appending to them until the flag requests a new one.
     */
    private Polyline labelPolyline;
    private Polygon labelPolygon;
    /**
     * The stroke width used when no line or surface style object is given.
     */
    int labelLineWidth=10;
    private ReDrawFunction() {
    }

    public static ReDrawFunction getInstance(){
        return reDrawFunction;
    }
    /**
     * Draws points, then lines, then surfaces, and centers the map on the label's own lat/lng
     * rather than on any drawn shape.
     */
    public void reDrawLabelView(MapView view, UserLabelPostBen dataBeans,boolean isShowWindow){
            List<UserLabelPostBen.Point> points = dataBeans.getPoints();
            List<UserLabelPostBen.Line> lines = dataBeans.getLines();
            List<UserLabelPostBen.Suface> sufaces = dataBeans.getSufaces();
            drawPoints(view, points,isShowWindow);
            drawPolyline(view, lines,isShowWindow);
            drawPolygon(view, sufaces,isShowWindow);
            GeoPoint geoPoint = new GeoPoint(dataBeans.getLat(), dataBeans.getLng());
            view.getController().setCenter(geoPoint);
    }

    /**
     * An empty or null list draws nothing.
     */
    private void drawPoints(MapView view, List<UserLabelPostBen.Point> points, boolean isShowWindow) {
            if (points==null||points.size()==0){
            }else {
                for (int i=0;i<points.size();i++){
                    UserLabelPostBen.Point point = points.get(i);
                    GeoPoint geoPoint=new GeoPoint(point.getLat(), point.getLng());
                    initLabelPoint(1,point.getLabel(),view,geoPoint,point.getLocationIconUrlType(),isShowWindow);
                }
            }
    }
    private void drawPolyline(MapView view, List<UserLabelPostBen.Line> lines, boolean isShowWindow) {
        if (lines==null||lines.size()==0){
        }else {
            for (int i=0;i<lines.size();i++){
                // Raised before each line so that the first vertex creates a fresh Polyline.
                // initLabelPolyLine lowers it again, so a line of 3 vertices yields one overlay
                // holding 3 points.
                Global.isNewLine=true;
                UserLabelPostBen.Line line = lines.get(i);
                List<UserLabelPostBen.LineBean> lineBeans=line.getLineBeans();
                for (int j=0;j<lineBeans.size();j++){
                    UserLabelPostBen.LineBean lineBean=lineBeans.get(j);
                    GeoPoint geoPoint=new GeoPoint(lineBean.getLat(), lineBean.getLng());
                    initLabelPolyLine(line,view,geoPoint,isShowWindow);
                }
            }
        }
    }
    private void drawPolygon(MapView view, List<UserLabelPostBen.Suface> polygons, boolean isShowWindow) {
        if (polygons==null||polygons.size()==0){
        }else {
            for (int i=0;i<polygons.size();i++){
                // Same per-shape reset as for lines: each surface starts a new Polygon on its
                // first vertex.
                Global.isNewSuface=true;
                UserLabelPostBen.Suface polygon = polygons.get(i);
                List<UserLabelPostBen.SufaceBean> surfaceBeans = polygon.getSufaceBean();
                for (int j=0;j<surfaceBeans.size();j++){
                    UserLabelPostBen.SufaceBean surfaceBean=surfaceBeans.get(j);
                    GeoPoint geoPoint=new GeoPoint(surfaceBean.getLat(), surfaceBean.getLng());
                    initLabelPolygon(polygon,view,geoPoint,isShowWindow);
                }
            }
        }
    }

    public void initLabelPoint(int type, String title, MapView osmMapView, GeoPoint latLng, String locationIconType,boolean location){
        drawPoint(type,title,osmMapView,latLng,locationIconType,location);
    }
    /**
     * Creates one marker, optionally with an open info window, adds it to the map and records it
     * for clear.
     */
    private void drawPoint(int type, String message, final MapView osmMapView, GeoPoint point, String pointType, boolean showInfoWindow) {
        final Marker labelPointMarker = new Marker(osmMapView);
        labelPointMarker.setPosition(point);
        setMarkerIcon(osmMapView,labelPointMarker,pointType);

        Context context = osmMapView.getContext();
        if (showInfoWindow){
            final View view = View.inflate(context, R.layout.infowidow_tv, null);
            final TextView tv_title = view.findViewById(R.id.tv_title);
            // Only types 1 and 3 set a title, and an empty message falls back to the current time
            // formatted by Tools.
            if (type==1||type==3){
                tv_title.setText(TextUtils.isEmpty(message)?Tools.timeStamp2Time(""+Tools.getCurrentTimestamp()):message);
            }
            InfoWindow infoWindow = new InfoWindow(view, osmMapView) {
                @Override
                public void onOpen(Object item) {
                }

                @Override
                public void onClose() {
                }
            };
            labelPointMarker.setInfoWindow(infoWindow);
            labelPointMarker.showInfoWindow();
            infoWindowList.add(infoWindow);
        }
        if (labelIconList!=null&&labelIconList.size()!=0){
            labelIconList.clear();
        }
        osmMapView.getOverlays().add(labelPointMarker);
        pointMarkerLists.add(labelPointMarker);
        labelIconList = LabelconManage.getLabelIcon();
        // Rebuilds overlyPointsList from pointMarkerLists on each call, so after every point both
        // lists hold the same markers.
        if (pointMarkerLists.size()!=0){
            overlyPointsList.clear();
            for (int i=0;i<pointMarkerLists.size();i++){
                Marker marker = pointMarkerLists.get(i);
                InfoWindow infoWindow = marker.getInfoWindow();
                overlyPointsList.add(marker);
            }
        }
        // Returning false leaves the tap unconsumed.
        labelPointMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker, MapView mapView) {
                return false;
            }
        });
    }
    /**
     * pointType is the image source handed to Glide, and it must be non-null because its length is
     * read first.
     */
    private void setMarkerIcon(final MapView osmMapView, final Marker labelPointMarker, String pointType) {
        int length = pointType.length();
        // Until the image loads, or if it fails, the marker shows the default point pin.
        // Invalidating after setIcon makes the map redraw with the new icon.
        Glide.with(osmMapView.getContext()).load(pointType).apply(new RequestOptions().placeholder(R.mipmap.kml_lable_point).error(R.mipmap.kml_lable_point)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                labelPointMarker.setIcon(resource);
                osmMapView.invalidate();
            }
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    public void initLabelPolygon(UserLabelPostBen.Suface polygon, final MapView osmMapView, GeoPoint latLng, boolean iswindow){
        // Only the first vertex of a surface creates the Polygon. Later calls reuse labelPolygon,
        // so it must already exist before the flag is false.
        if (Global.isNewSuface){
            labelPolygon = new Polygon();
        }
        InfoWindow infoWindow;
        if (polygon!=null){
            // Style is reapplied on every vertex. Color.parseColor throws IllegalArgumentException
            // on a malformed color string such as an empty one.
            labelPolygon.getOutlinePaint().setStrokeWidth(polygon.getLineWidth());
            labelPolygon.getOutlinePaint().setColor(Color.parseColor(polygon.getLineColor()));
            labelPolygon.getFillPaint().setColor(Color.parseColor(polygon.getFaceClore()));
            // Must follow setColor, because setting the color also replaces the paint's alpha.
            labelPolygon.getFillPaint().setAlpha(polygon.getAlpha());
            labelPolygon.addPoint(latLng);
        }else {
            labelPolygon.getOutlinePaint().setStrokeWidth(labelLineWidth);
            labelPolygon.getOutlinePaint().setColor(Color.RED);
            labelPolygon.getFillPaint().setColor(Color.WHITE);
            labelPolygon.addPoint(latLng);
        }

        Context context = osmMapView.getContext();
        // The info window is attached once per surface and anchored at its first vertex.
        if (Global.isNewSuface&&iswindow){
            final View view = View.inflate(context, R.layout.infowidow_tv, null);
            infoWindow = new InfoWindow(view, osmMapView) {
                @Override
                public void onOpen(Object item) {
                }

                @Override
                public void onClose() {
                }
            };
            if (polygon!=null){
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText(TextUtils.isEmpty(polygon.getTitle())?Tools.timeStamp2Time(""+Tools.getCurrentTimestamp()):polygon.getTitle());
            }

            labelPolygon.setInfoWindow(infoWindow);
            labelPolygon.setInfoWindowLocation(latLng);
            labelPolygon.showInfoWindow();

            infoWindowList.add(infoWindow);
        }
        // The polygon is added to the map only once, on its first vertex. The points appended
        // afterwards show after invalidate because they go into the same object.
        if (Global.isNewSuface){
            osmMapView.getOverlays().add(labelPolygon);
            overlyPolygonList.add(labelPolygon);
        }
        // Lowered here so the next vertex of this surface appends to the same polygon instead of
        // starting a new one.
        Global.isNewSuface=false;
        osmMapView.invalidate();
    }

    public void initLabelPolyLine(UserLabelPostBen.Line line, final MapView osmMapView, GeoPoint latlng, boolean iswindow){
        // Mirrors initLabelPolygon: the first vertex creates labelPolyline, and later vertices
        // append to it.
        if (Global.isNewLine){
            labelPolyline = new Polyline();
        }
        InfoWindow infoWindow;
        if (line!=null){
            labelPolyline.getOutlinePaint().setStrokeWidth(line.getLineWidth());
            // Color.parseColor throws IllegalArgumentException on a malformed line color.
            labelPolyline.getOutlinePaint().setColor(Color.parseColor(line.getLineColor()));
            labelPolyline.addPoint(latlng);
        }else {
            labelPolyline.getOutlinePaint().setStrokeWidth(labelLineWidth);
            labelPolyline.getOutlinePaint().setColor(Color.RED);
            labelPolyline.addPoint(latlng);
        }

        Context context = osmMapView.getContext();

        // The title window opens once per line, anchored at its first vertex, with the current
        // time as title when the line's title is empty.
        if (Global.isNewLine&&iswindow){
            final View view = View.inflate(context, R.layout.infowidow_tv, null);
            infoWindow = new InfoWindow(view, osmMapView) {
                @Override
                public void onOpen(Object item) {

                }

                @Override
                public void onClose() {
                }
            };
            if (line!=null){
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText(TextUtils.isEmpty(line.getTitle())?Tools.timeStamp2Time(""+Tools.getCurrentTimestamp()):line.getTitle());
            }
            labelPolyline.setInfoWindow(infoWindow);
            labelPolyline.setInfoWindowLocation(latlng);
            labelPolyline.showInfoWindow();

            infoWindowList.add(infoWindow);
        }
        // Added once per line, so a line is a single overlay however many vertices it has.
        if (Global.isNewLine){
            osmMapView.getOverlays().add(labelPolyline);
            overlyPolyLineList.add(labelPolyline);
        }
        // Lowered so the next call for this line appends to the same polyline.
        Global.isNewLine=false;
        osmMapView.invalidate();
    }

    /**
     * Removes only the overlays this class recorded, leaving other map overlays in place. It then
     * empties every tracking list.
     */
    public void clear(MapView osmMapView) {
        osmMapView.getOverlays().removeAll(overlyPointsList);
        osmMapView.getOverlays().removeAll(overlyPolyLineList);
        osmMapView.getOverlays().removeAll(overlyPolygonList);
        overlySizeCountList.clear();
        overlyPointsList.clear();
        overlyPolyLineList.clear();
        overlyPolygonList.clear();
        pointMarkerLists.clear();
        osmMapView.invalidate();
        // Open info windows are closed one by one before the list is emptied, since removing
        // overlays does not close their windows here.
        if (infoWindowList.size()!=0){
            for (int i=0;i<infoWindowList.size();i++){
                infoWindowList.get(i).close();
            }
            infoWindowList.clear();
        }
    }

}
