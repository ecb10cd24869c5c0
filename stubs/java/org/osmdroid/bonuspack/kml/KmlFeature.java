// Stands in for OSMBonusPack's KmlFeature: a named KML feature (folder or placemark) and the Styler callbacks.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

import java.io.IOException;
import java.io.Writer;

public abstract class KmlFeature {
    public String mName;
    public String mDescription;

    /** Called for each overlay built; when a styler is given, the placemark's KML style is not applied. */
    public interface Styler {
        void onFeature(Overlay overlay, KmlFeature kmlFeature);

        void onPoint(Marker marker, KmlPlacemark kmlPlacemark, KmlPoint kmlPoint);

        void onLineString(Polyline polyline, KmlPlacemark kmlPlacemark, KmlLineString kmlLineString);

        void onPolygon(Polygon polygon, KmlPlacemark kmlPlacemark, KmlPolygon kmlPolygon);

        void onTrack(Polyline polyline, KmlPlacemark kmlPlacemark, KmlTrack kmlTrack);
    }

    public abstract Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument);

    abstract void writeAsKML(Writer w) throws IOException;

    void writeNameAndDescription(Writer w) throws IOException {
        if (mName != null) {
            w.write("<name>" + escape(mName) + "</name>\n");
        }
        if (mDescription != null) {
            w.write("<description>" + escape(mDescription) + "</description>\n");
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
