// Stands in for OSMBonusPack's KmlFolder: a Document/Folder holding features, built as a FolderOverlay.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class KmlFolder extends KmlFeature {
    public ArrayList<KmlFeature> mItems = new ArrayList<>();

    /** Sub-folders become nested FolderOverlays, in file order. */
    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument) {
        FolderOverlay folderOverlay = new FolderOverlay();
        folderOverlay.setName(mName);
        folderOverlay.setDescription(mDescription);
        for (KmlFeature item : mItems) {
            Overlay overlay = item.buildOverlay(map, defaultStyle, styler, kmlDocument);
            if (overlay != null) {
                folderOverlay.add(overlay);
            }
        }
        if (styler != null) {
            styler.onFeature(folderOverlay, this);
        }
        return folderOverlay;
    }

    /** Box around every point of every placemark, sub-folders included; null when there is none. */
    public BoundingBox getBoundingBox() {
        List<GeoPoint> points = new ArrayList<>();
        addPoints(points);
        return points.isEmpty() ? null : BoundingBox.fromGeoPoints(points);
    }

    private void addPoints(List<GeoPoint> points) {
        for (KmlFeature item : mItems) {
            if (item instanceof KmlFolder) {
                ((KmlFolder) item).addPoints(points);
            } else if (((KmlPlacemark) item).mGeometry != null) {
                points.addAll(((KmlPlacemark) item).mGeometry.mCoordinates);
            }
        }
    }

    /**
     * Adds a placemark made from a Marker, Polyline or Polygon: title and snippet become name and
     * description; a line's or polygon's paints become a new shared Style of kmlDocument.
     */
    public boolean addOverlay(Overlay overlay, KmlDocument kmlDocument) {
        KmlPlacemark placemark = new KmlPlacemark();
        if (overlay instanceof Marker) {
            Marker marker = (Marker) overlay;
            placemark.mName = marker.getTitle();
            placemark.mDescription = marker.getSnippet();
            placemark.mGeometry = new KmlPoint();
            placemark.mGeometry.mCoordinates.add(new GeoPoint(marker.getPosition()));
        } else if (overlay instanceof Polyline) {
            Polyline polyline = (Polyline) overlay;
            placemark.mName = polyline.getTitle();
            placemark.mDescription = polyline.getSnippet();
            placemark.mGeometry = new KmlLineString();
            placemark.mGeometry.mCoordinates.addAll(polyline.getActualPoints());
            Style style = new Style(null, polyline.getOutlinePaint().getColor(), polyline.getOutlinePaint().getStrokeWidth(), 0);
            style.mPolyStyle = null;
            placemark.mStyle = kmlDocument.addStyle(style);
        } else if (overlay instanceof Polygon) {
            Polygon polygon = (Polygon) overlay;
            placemark.mName = polygon.getTitle();
            placemark.mDescription = polygon.getSnippet();
            KmlPolygon kmlPolygon = new KmlPolygon();
            kmlPolygon.mCoordinates.addAll(polygon.getActualPoints());
            for (List<GeoPoint> hole : polygon.getHoles()) {
                kmlPolygon.mHoles.add(new ArrayList<>(hole));
            }
            placemark.mGeometry = kmlPolygon;
            placemark.mStyle = kmlDocument.addStyle(new Style(null, polygon.getOutlinePaint().getColor(),
                    polygon.getOutlinePaint().getStrokeWidth(), polygon.getFillPaint().getColor()));
        } else {
            // In OSMBonusPack a FolderOverlay passed here becomes a nested KmlFolder; in this stub
            // it falls through to this branch and gives false like any other unsupported overlay.
            return false;
        }
        mItems.add(placemark);
        return true;
    }

    @Override
    void writeAsKML(Writer w) throws IOException {
        w.write("<Folder>\n");
        writeNameAndDescription(w);
        for (KmlFeature item : mItems) {
            item.writeAsKML(w);
        }
        w.write("</Folder>\n");
    }
}
