/*
 * Builds a KML document from the app's own point, line and surface beans and writes it to storage.
 * exportKML turns each non-empty list into osmdroid Marker, Polyline or Polygon overlays,
 * converting every coordinate from GCJ-02 to WGS-84. It appends them to the given document's root
 * folder, then saves the document under fileName at its default Android path and returns what
 * saveAsKML reports.
 */
package com.selterio.app.engine.kml;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selterio.app.R;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.global.Global;
import com.selterio.app.utils.GPSConverterUtils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

/**
 * 导出kml的类
 */

public class KMLExportHelper {
    private static KMLExportHelper kmlHelper = new KMLExportHelper();


    private KMLExportHelper() {
    }

    public static KMLExportHelper getInstance() {
        return kmlHelper;
    }

    /**
     * @param points        点
     * @param lines         线
     * @param suface        面
     */
    public boolean exportKML(Context context, MyKmlDocument myKmlDocument, String fileName, List<UserLabelPostBen.Point> points, List<UserLabelPostBen.Line> lines, List<UserLabelPostBen.Suface> suface) {

        // Points go in first, then lines, then surfaces, so the root folder holds them in that
        // order. A null or empty list is skipped; if all are empty, the document is still saved
        // with whatever its root already held.
        if (points != null) {
            if (points != null && points.size() != 0) {
                exportKMLPoint(context, myKmlDocument, points);
            }
        }
        if (lines != null) {
            if (lines != null && lines.size() != 0) {
                exportKMLLine(context, myKmlDocument, lines);
            }
        }
        if (suface != null) {
            if (suface != null && suface.size() != 0) {
                exportKMLSuface(context, myKmlDocument, suface);
            }

        }
        //存放
        String path = myKmlDocument.getDefaultPathForAndroid(fileName);
        // Exceptions thrown by the helpers, such as a bad colour string, are not caught, so they
        // leave the file unwritten.
        return myKmlDocument.saveAsKML(path);
    }

    private void exportKMLLine(Context context, MyKmlDocument myKmlDocument, List<UserLabelPostBen.Line> lines) {
        if (lines == null || lines.size() == 0) {
            return;
        }
        for (UserLabelPostBen.Line lineBean : lines) {
            Polyline line = new Polyline();
            // Lines always export red with width 6; the bean supplies only the title and the
            // points.
            line.getOutlinePaint().setStrokeWidth(6f);
            line.getOutlinePaint().setColor(Color.RED);
            line.setTitle(lineBean.getTitle());
            List<UserLabelPostBen.LineBean> latLngs = lineBean.getLineBeans();
            List<GeoPoint> geoPoints = new ArrayList<>();
            for (UserLabelPostBen.LineBean latLng : latLngs) {
                // Each vertex goes from GCJ-02 to WGS-84, the opposite direction to the conversion
                // GpsEngine applies when storing positions.
                geoPoints.add(GPSConverterUtils.gcj_To_Gps84(latLng.getLat(), latLng.getLng()));
            }
            line.setPoints(geoPoints);
            myKmlDocument.mKmlRoot.addOverlay(line, myKmlDocument);
        }
    }

    private void exportKMLSuface(Context context, MyKmlDocument myKmlDocument, List<UserLabelPostBen.Suface> surfaces) {
        if (surfaces == null || surfaces.size() == 0) {
            return;
        }
        for (UserLabelPostBen.Suface surfaceBean : surfaces) {
            Polygon polygon = new Polygon();
            polygon.setTitle(surfaceBean.getTitle());
            //设置线
            polygon.getOutlinePaint().setStrokeWidth(surfaceBean.getLineWidth());
            // Color.parseColor throws IllegalArgumentException for a malformed string such as
            // '#12', which aborts the whole export.
            polygon.getOutlinePaint().setColor(Color.parseColor(surfaceBean.getLineColor()));
            //设置面的颜色和透明度
            Paint fillPaint = polygon.getFillPaint();
            fillPaint.setColor(Color.parseColor(surfaceBean.getFaceClore()));
            // setAlpha must come after setColor, because setColor replaces the alpha with the
            // colour's own. For example, '#FF00FF00' followed by alpha 128 gives half-transparent
            // green.
            fillPaint.setAlpha(surfaceBean.getAlpha());
            List<UserLabelPostBen.SufaceBean> latLngs = surfaceBean.getSufaceBean();
            List<GeoPoint> geoPoints = new ArrayList<>();
            for (UserLabelPostBen.SufaceBean latLng : latLngs) {
                geoPoints.add(GPSConverterUtils.gcj_To_Gps84(latLng.getLat(), latLng.getLng()));
            }
            polygon.setPoints(geoPoints);
            myKmlDocument.mKmlRoot.addOverlay(polygon, myKmlDocument);
        }
    }

    private void exportKMLPoint(Context context, MyKmlDocument myKmlDocument, List<UserLabelPostBen.Point> points) {
        if (points == null || points.size() == 0) {
            return;
        }
        for (UserLabelPostBen.Point point : points) {
            // The marker is tied to the global map view, which must exist before points are
            // exported.
            Marker marker = new Marker(Global.osmMapView);
            marker.setTitle(point.getLabel());
            // The placeholder and the error image are both kml_lable_point; the loaded drawable
            // becomes the marker icon in onResourceReady.
            Glide.with(context).load(point.getLocationIconUrlType()).apply(new RequestOptions().placeholder(R.mipmap.kml_lable_point).error(R.mipmap.kml_lable_point)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    marker.setIcon(drawable);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
            // The position is converted from GCJ-02 to WGS-84 like the line and surface vertices.
            marker.setPosition(GPSConverterUtils.gcj_To_Gps84(point.getLat(), point.getLng()));
            myKmlDocument.mKmlRoot.addOverlay(marker, myKmlDocument);
        }
    }

    /**
     * Delegates to KMLEngine.clear, so it removes every KML folder drawn on the map, not only
     * those tied to an export.
     */
    public void clearAllOverly() {
        KMLEngine.getInstance().clear();
    }


}
