/*
 * Turns parsed KML placemarks into styled osmdroid overlays by implementing the bonuspack styler
 * callbacks, one per geometry kind. Each callback first resolves the placemark's style id against
 * the document's style table: a plain Style is used directly, and a StyleMap contributes its
 * normal style. The callback then copies icon, line or fill settings onto the overlay, attaches a
 * title info window built from the infowidow_tv layout, and finally, when the shared
 * Global.currentMapProjection is "EPSG:3857", rewrites the overlay's coordinates through
 * GPSConverterUtils.gps84_To_Gcj02. UI work such as opening and closing info windows goes through
 * the Activity's runOnUiThread.
 */
package com.selterio.app.engine.kml;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selterio.app.R;
import com.selterio.app.global.Global;
import com.selterio.app.utils.GPSConverterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.osmdroid.bonuspack.kml.KmlDocument;
import org.osmdroid.bonuspack.kml.KmlFeature;
import org.osmdroid.bonuspack.kml.KmlLineString;
import org.osmdroid.bonuspack.kml.KmlPlacemark;
import org.osmdroid.bonuspack.kml.KmlPoint;
import org.osmdroid.bonuspack.kml.KmlPolygon;
import org.osmdroid.bonuspack.kml.KmlTrack;
import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.bonuspack.kml.StyleMap;
import org.osmdroid.bonuspack.kml.StyleSelector;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.PolyOverlayWithIW;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

/**
 * The bonuspack KML loader calls one of these callbacks for every overlay it builds, so the
 * instance must be constructed before the document is turned into overlays.
 */
public class KMLStyler implements KmlFeature.Styler {
    /**
     * Source of the shared style table; each callback looks placemark style ids up in it.
     */
    private KmlDocument kmlDocument;
    /**
     * Used both as the Glide and layout-inflation context and for runOnUiThread, so it must be an
     * Activity rather than any Context.
     */
    private Activity context;
    /**
     * Decides, for every geometry kind, whether titles are opened on the map or info windows are
     * closed.
     */
    private boolean isShowTitle;


    public KMLStyler(Activity context, KmlDocument kmlDocument, boolean isShowTitle){
        this.context = context;
        this.kmlDocument = kmlDocument;
        this.isShowTitle = isShowTitle;
    }

    /**
     * Feature-level overlays are left exactly as the loader built them; only the geometry-specific
     * callbacks below apply styling.
     */
    @Override
    public void onFeature(Overlay overlay, KmlFeature kmlFeature) {

    }

    /**
     * The icon is loaded asynchronously, so the marker keeps whatever icon it already had until
     * Glide delivers the drawable and onResourceReady swaps it in.
     */
    @Override
    public void onPoint(Marker marker, KmlPlacemark kmlPlacemark, KmlPoint kmlPoint){
        // If the placemark's style id is not a key in this map, neither instanceof branch matches
        // and no icon request is made at all, unlike the case of a null map or null id, which
        // falls to the default pushpin below.
        HashMap<String, StyleSelector> stylesMap = kmlDocument.getStyles();
        if (stylesMap != null && kmlPlacemark.mStyle != null) {
            // instanceof is false for a null lookup result, so the inner null checks on the cast
            // value only guard against a Style being stored as null.
            if (stylesMap.get(kmlPlacemark.mStyle) instanceof Style) {
                Style style = (Style) stylesMap.get(kmlPlacemark.mStyle);
                if(style != null) {
                    if ((style.mIconStyle) != null) {
                        setPointIcon(style.mIconStyle.mHref, marker);
                    }
                }
            } else if (stylesMap.get(kmlPlacemark.mStyle) instanceof StyleMap) {
                StyleMap styleMap = (StyleMap) stylesMap.get(kmlPlacemark.mStyle);
                if(styleMap != null) {
                    // A StyleMap does not hold a Style itself; getNormalStyle resolves its normal
                    // entry against the document, for example a placemark with id "pin" mapping to
                    // a StyleMap whose normal entry points at a separate Style that carries the
                    // IconStyle.
                    Style normalStyle = styleMap.getNormalStyle(kmlDocument);
                    if(normalStyle != null) {
                        if ((normalStyle.mIconStyle) != null) {
                            setPointIcon(normalStyle.mIconStyle.mHref, marker);
                        }
                    }
                }
            }
        }else {
            // Reached only when the document has no style table or the placemark names no style,
            // so unstyled points still get a visible pushpin instead of the library default.
            Glide.with(context)
                    .load("https://oss.mapvendor.example/mapfiles/kml/pushpin/ylw-pushpin.png")
                    .apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading))
                    .into(new CustomTarget<Drawable>() {
                              @Override
                              public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                  marker.setIcon(resource);
                              }

                              @Override
                              public void onLoadCleared(@Nullable Drawable placeholder) {

                              }
                          }
                    );
        }

        // Points decide window handling here rather than through setInfowindow, because a marker's
        // own info window is only replaced when titles are shown.
        if(isShowTitle){
            View view = View.inflate(context, R.layout.infowidow_tv, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            // An empty or null title is written as an empty string so the TextView never receives
            // null.
            tvTitle.setText(TextUtils.isEmpty(marker.getTitle())?"":marker.getTitle());


            // 创建一个 InfoWindow 实例，把自定义的 TextView 传递给它
            InfoWindow infoWindow = new InfoWindow(view, Global.osmMapView) {
                @Override
                public void onClose() {

                }

                @Override
                public void onOpen(Object o) {

                }
            };

            // 将 InfoWindow 实例设置给 Marker
            marker.setInfoWindow(infoWindow);
            // The window is attached even for an empty title but only opened when there is text,
            // which avoids showing an empty bubble on the map.
            if(!TextUtils.isEmpty(marker.getTitle())) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        marker.showInfoWindow();
                    }
                });
            }
        }else {
            // With titles off the marker keeps its existing info window and is only closed, so
            // tapping may still open it.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    marker.closeInfoWindow();
                }
            });

        }
        // Coordinates are converted last, after styling, so the icon and title logic never depends
        // on the converted position.
        revisePointGeoPoint(marker);
    }

    /**
     * Lines take only LineStyle colour and width; a referenced style without a LineStyle leaves
     * the polyline's default paint untouched.
     */
    @Override
    public void onLineString(Polyline polyline, KmlPlacemark kmlPlacemark, KmlLineString kmlLineString) {
        HashMap<String, StyleSelector> stylesMap = kmlDocument.getStyles();
        if (stylesMap != null && kmlPlacemark.mStyle != null){
           if(stylesMap.get(kmlPlacemark.mStyle) instanceof Style) {
               Style style = (Style)stylesMap.get(kmlPlacemark.mStyle);
               if(style != null) {
                   if (style.mLineStyle != null) {
                       int color = style.mLineStyle.mColor;
                       float width = style.mLineStyle.mWidth;
                       polyline.getOutlinePaint().setColor(color);
                       polyline.getOutlinePaint().setStrokeWidth(width);
                   }
               }

           }
           else if(stylesMap.get(kmlPlacemark.mStyle) instanceof StyleMap) {
               // Same StyleMap resolution as for points, with the normal style standing in for the
               // highlight variant.
               StyleMap mapStyle = (StyleMap) stylesMap.get(kmlPlacemark.mStyle);
               if(mapStyle != null) {
                   Style normalStyle = mapStyle.getNormalStyle(kmlDocument);
                   if (normalStyle != null && normalStyle.mLineStyle != null) {
                       int color = normalStyle.mLineStyle.mColor;
                       float width = normalStyle.mLineStyle.mWidth;
                       polyline.getOutlinePaint().setColor(color);
                       polyline.getOutlinePaint().setStrokeWidth(width);
                   }
               }
           }
        }
        // Unlike points, lines always get the custom info window regardless of isShowTitle; the
        // flag only controls whether it is opened or closed.
        setInfowindow(polyline, polyline.getTitle());
        // The polyline's own point list is rebuilt here; the KmlLineString geometry passed in is
        // not modified.
        reviseLineGeoPoint(polyline);

    }

    /**
     * Outline and fill are applied together only when both LineStyle and PolyStyle exist; a style
     * with, say, only a LineStyle leaves the polygon's outline and fill at their defaults.
     */
    @Override
    public void onPolygon(Polygon polygon, KmlPlacemark kmlPlacemark, KmlPolygon kmlPolygon) {
        HashMap<String, StyleSelector> stylesMap = kmlDocument.getStyles();
        if (stylesMap != null && kmlPlacemark.mStyle != null){
            if(stylesMap.get(kmlPlacemark.mStyle) instanceof Style) {
                Style style = (Style)stylesMap.get(kmlPlacemark.mStyle);
                if(style != null) {
                    // The outline width comes from LineStyle while the fill colour comes from
                    // PolyStyle, so both sub-styles are needed for one consistent look.
                    if (style.mPolyStyle != null && style.mLineStyle != null) {
                        int colorLine = style.mLineStyle.mColor;
                        int colorFill = style.mPolyStyle.mColor;
                        float width = style.mLineStyle.mWidth;
                        polygon.getOutlinePaint().setStrokeWidth(width);
                        polygon.getOutlinePaint().setColor(colorLine);
                        polygon.getFillPaint().setColor(colorFill);
                    }
                }

            }
            else if(stylesMap.get(kmlPlacemark.mStyle) instanceof StyleMap){
                StyleMap mapStyle = (StyleMap)stylesMap.get(kmlPlacemark.mStyle);
                if(mapStyle != null) {
                    Style normalStyle = mapStyle.getNormalStyle(kmlDocument);
                    // The normal style of a StyleMap must carry both sub-styles as well; otherwise
                    // nothing is applied, just as in the plain Style branch.
                    if (normalStyle != null && normalStyle.mPolyStyle != null && normalStyle.mLineStyle != null) {
                        int colorLine = normalStyle.mLineStyle.mColor;
                        int colorFill = normalStyle.mPolyStyle.mColor;
                        float width = normalStyle.mLineStyle.mWidth;
                        polygon.getOutlinePaint().setStrokeWidth(width);
                        polygon.getOutlinePaint().setColor(colorLine);
                        polygon.getFillPaint().setColor(colorFill);
                    }
                }
            }
        }
        // Title handling is shared with lines through PolyOverlayWithIW, the common base of
        // Polyline and Polygon.
        setInfowindow(polygon, polygon.getTitle());
        reviseSufaceGeoPoint(polygon);
    }

    /**
     * Tracks reuse the line styling rules exactly, because the loader renders a KmlTrack as a
     * Polyline.
     */
    @Override
    public void onTrack(Polyline polyline, KmlPlacemark kmlPlacemark, KmlTrack kmlTrack) {
        HashMap<String, StyleSelector> stylesMap = kmlDocument.getStyles();
        if (stylesMap != null && kmlPlacemark.mStyle != null) {
            if (stylesMap.get(kmlPlacemark.mStyle) instanceof Style) {
                Style style = (Style)stylesMap.get(kmlPlacemark.mStyle);
                if(style != null) {
                    if (style.mLineStyle != null) {
                        int color = style.mLineStyle.mColor;
                        float width = style.mLineStyle.mWidth;
                        polyline.getOutlinePaint().setColor(color);
                        polyline.getOutlinePaint().setStrokeWidth(width);
                    }
                }
            }
            else if (stylesMap.get(kmlPlacemark.mStyle) instanceof StyleMap) {
                StyleMap mapStyle = (StyleMap) stylesMap.get(kmlPlacemark.mStyle);
                if(mapStyle != null) {
                    Style normalStyle = mapStyle.getNormalStyle(kmlDocument);
                    if (normalStyle != null && normalStyle.mLineStyle != null) {
                        int color = normalStyle.mLineStyle.mColor;
                        float width = normalStyle.mLineStyle.mWidth;
                        polyline.getOutlinePaint().setColor(color);
                        polyline.getOutlinePaint().setStrokeWidth(width);
                    }
                }
            }
        }
        // As with line strings, the info window is attached before the coordinates are converted.
        setInfowindow(polyline, polyline.getTitle());
        reviseLineGeoPoint(polyline);
    }

    /**
     * 对Point坐标系转换
     */
    private void revisePointGeoPoint(Marker marker){
        GeoPoint points = marker.getPosition();
        // The projection string is read from shared global state on each call, so a change to it
        // affects only overlays styled afterwards; the field must not be null here because equals
        // is called on it.
        if(Global.currentMapProjection.equals("EPSG:3857")) {
            GeoPoint point = GPSConverterUtils.gps84_To_Gcj02(points.getLatitude(), points.getLongitude());
            if(point != null)
                marker.setPosition(point);
        }
    }

    /**
     * 对geoPoints坐标系转换
     */
    private void reviseLineGeoPoint(Polyline polyline){
        // When the projection is anything other than "EPSG:3857" the points are left in their
        // original coordinates.
        if(Global.currentMapProjection.equals("EPSG:3857")) {
            List<GeoPoint> list = polyline.getActualPoints();
            ArrayList<GeoPoint> arrayList = new ArrayList<>();
            // Each point is converted into a new list rather than edited in place, and setPoints
            // then replaces the polyline's geometry in one step.
            for (GeoPoint point : list) {
                GeoPoint p = GPSConverterUtils.gps84_To_Gcj02(point.getLatitude(), point.getLongitude());
                arrayList.add(p);
            }
            polyline.setPoints(arrayList);
        }
    }

    /**
     * 对polygon坐标系转换
     */
    private void reviseSufaceGeoPoint( Polygon polygon){
        if(Global.currentMapProjection.equals("EPSG:3857")) {
            // Holes are converted in place: the GeoPoint objects inside each hole are mutated, so
            // any other holder of those same objects sees the new coordinates too.
            List<List<GeoPoint>> holeList = polygon.getHoles();
            if (holeList.size() != 0) {
                for (int i = 0; i < holeList.size(); i++) {
                    List<GeoPoint> list = holeList.get(i);
                    if (list.size() != 0) {
                        // A point is kept unchanged when the converter returns null, so a hole
                        // keeps its size and ring order.
                        for (GeoPoint geoPoint : list) {
                            GeoPoint point = GPSConverterUtils.gps84_To_Gcj02(geoPoint.getLatitude(), geoPoint.getLongitude());
                            if(point != null) {
                                geoPoint.setLongitude(point.getLongitude());
                                geoPoint.setLatitude(point.getLatitude());
                            }
                        }
                    }
                }
            }
            // The same list is written back after its points were mutated, so the polygon picks up
            // the converted hole coordinates.
            polygon.setHoles(holeList);

            // The outer ring, unlike the holes, is converted into a fresh list and swapped in with
            // setPoints.
            List<GeoPoint> points = polygon.getActualPoints();
            ArrayList<GeoPoint> arrayList = new ArrayList<>();
            for (GeoPoint mpoint : points) {
                GeoPoint point = GPSConverterUtils.gps84_To_Gcj02(mpoint.getLatitude(), mpoint.getLongitude());
                arrayList.add(point);
            }

            polygon.setPoints(arrayList);
        }
    }

    /**
     * 为点设置图标
     */
    private void setPointIcon(String htmref, Marker marker){
        // TextUtils.isEmpty treats both null and "" as empty, so a missing href falls back to the
        // default pushpin.
        if(!TextUtils.isEmpty(htmref)){
            String newHref = htmref;

            // String.replace swaps every occurrence of the host, so a path that repeats the host
            // text is rewritten in each place, while the scheme and path stay as they are.
            if (htmref.contains("maps.google.com")){
                newHref = htmref.replace("maps.google.com", "oss.mapvendor.example");
            }
            // Glide.with(context) ties the request to the Activity lifecycle, so a load still
            // pending when the Activity is destroyed is cancelled and the marker keeps its earlier
            // icon.
            Glide.with(context)
                    .load(newHref)
                    .apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading))
                    .into(new CustomTarget<Drawable>() {
                              @Override
                              public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                  marker.setIcon(resource);
                              }

                              @Override
                              public void onLoadCleared(@Nullable Drawable placeholder) {

                              }
                          }
                    );
        }else {
            // Same default pushpin request as in onPoint, used when a style exists but its
            // IconStyle has no href.
            Glide.with(context)
                    .load("https://oss.mapvendor.example/mapfiles/kml/pushpin/ylw-pushpin.png")
                    .apply(new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading))
                    .into(new CustomTarget<Drawable>() {
                              @Override
                              public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                  marker.setIcon(resource);
                              }

                              @Override
                              public void onLoadCleared(@Nullable Drawable placeholder) {

                              }
                          }
                    );
        }

    }

    /**
     * 对线面添加标题
     */
    private void setInfowindow(PolyOverlayWithIW polyOverlayWithIW, String title){
        // A fresh view and window are built on each call, so every line or polygon gets its own
        // window instance, all bound to the shared Global.osmMapView.
        View view = View.inflate(context, R.layout.infowidow_tv, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        // 创建一个 InfoWindow 实例，把自定义的 TextView 传递给它
        InfoWindow infoWindow = new InfoWindow(view, Global.osmMapView) {
            @Override
            public void onClose() {

            }

            @Override
            public void onOpen(Object o) {

            }
        };

        // 将 InfoWindow 实例设置给线面覆盖物
        polyOverlayWithIW.setInfoWindow(infoWindow);

        // An empty title keeps the window attached but unopened, matching the point behaviour.
        if(isShowTitle) {
            if(!TextUtils.isEmpty(title)) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        polyOverlayWithIW.showInfoWindow();
                    }
                });
            }
        }else {
            // runOnUiThread runs the action at once when already on the UI thread and posts it
            // otherwise, so this close may happen before or after the later coordinate conversion
            // depending on the calling thread.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    polyOverlayWithIW.closeInfoWindow();
                }
            });

        }
    }
}
