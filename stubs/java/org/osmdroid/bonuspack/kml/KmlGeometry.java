// Stands in for OSMBonusPack's KmlGeometry: the coordinates of a placemark's geometry.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class KmlGeometry {
    public ArrayList<GeoPoint> mCoordinates = new ArrayList<>();

    abstract Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler,
                                  KmlPlacemark kmlPlacemark, KmlDocument kmlDocument);

    abstract void writeAsKML(Writer w) throws IOException;

    /** Copies, so a styler moving the overlay's points leaves the document's points alone. */
    static ArrayList<GeoPoint> copy(List<GeoPoint> points) {
        ArrayList<GeoPoint> list = new ArrayList<>();
        for (GeoPoint p : points) {
            list.add(new GeoPoint(p));
        }
        return list;
    }

    static void writeCoordinates(Writer w, List<GeoPoint> points) throws IOException {
        w.write("<coordinates>");
        for (int i = 0; i < points.size(); i++) {
            GeoPoint p = points.get(i);
            w.write((i == 0 ? "" : " ") + num(p.getLongitude()) + "," + num(p.getLatitude())
                    + (p.getAltitude() != 0 ? "," + num(p.getAltitude()) : ""));
        }
        w.write("</coordinates>\n");
    }

    /** Plain decimal, no exponent, every digit of the double. */
    static String num(double d) {
        return BigDecimal.valueOf(d).toPlainString();
    }
}
