// Stands in for OSMBonusPack's KmlPolygon: a <Polygon> (outer ring in mCoordinates, inner rings in mHoles), built as a Polygon.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class KmlPolygon extends KmlGeometry {
    public ArrayList<ArrayList<GeoPoint>> mHoles = new ArrayList<>();

    @Override
    Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler, KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        Polygon polygon = new Polygon(map);
        polygon.setTitle(kmlPlacemark.mName);
        polygon.setSnippet(kmlPlacemark.mDescription);
        polygon.setPoints(copy(mCoordinates));
        List<List<GeoPoint>> holes = new ArrayList<>();
        for (ArrayList<GeoPoint> hole : mHoles) {
            holes.add(copy(hole));
        }
        polygon.setHoles(holes);
        if (styler != null) {
            styler.onPolygon(polygon, kmlPlacemark, this);
        } else {
            Style.applyTo(kmlPlacemark.getStyle(defaultStyle, kmlDocument), polygon.getOutlinePaint(), polygon.getFillPaint());
        }
        return polygon;
    }

    @Override
    void writeAsKML(Writer w) throws IOException {
        w.write("<Polygon>\n<outerBoundaryIs><LinearRing>");
        writeRing(w, mCoordinates);
        w.write("</LinearRing></outerBoundaryIs>\n");
        for (ArrayList<GeoPoint> hole : mHoles) {
            w.write("<innerBoundaryIs><LinearRing>");
            writeRing(w, hole);
            w.write("</LinearRing></innerBoundaryIs>\n");
        }
        w.write("</Polygon>\n");
    }

    /** KML rings end on their first point; it is added when missing. */
    private static void writeRing(Writer w, List<GeoPoint> ring) throws IOException {
        List<GeoPoint> points = new ArrayList<>(ring);
        if (!points.isEmpty() && !points.get(0).equals(points.get(points.size() - 1))) {
            points.add(points.get(0));
        }
        writeCoordinates(w, points);
    }
}
