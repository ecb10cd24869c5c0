// Stands in for OSMBonusPack's KmlTrack: a <gx:Track>, built as a Polyline.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

public class KmlTrack extends KmlGeometry {
    /** The <when> texts, as read. */
    public ArrayList<String> mWhen = new ArrayList<>();

    @Override
    Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler, KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        Polyline polyline = new Polyline(map);
        polyline.setTitle(kmlPlacemark.mName);
        polyline.setSnippet(kmlPlacemark.mDescription);
        polyline.setPoints(copy(mCoordinates));
        if (styler != null) {
            styler.onTrack(polyline, kmlPlacemark, this);
        } else {
            Style.applyTo(kmlPlacemark.getStyle(defaultStyle, kmlDocument), polyline.getOutlinePaint(), null);
        }
        return polyline;
    }

    @Override
    void writeAsKML(Writer w) throws IOException {
        w.write("<gx:Track>\n");
        for (String when : mWhen) {
            // Each <when> text is written back exactly as it was read, whereas OSMBonusPack's
            // KmlTrack stores these times as Date values and formats them when writing.
            w.write("<when>" + KmlFeature.escape(when) + "</when>\n");
        }
        for (GeoPoint p : mCoordinates) {
            w.write("<gx:coord>" + num(p.getLongitude()) + " " + num(p.getLatitude()) + " " + num(p.getAltitude()) + "</gx:coord>\n");
        }
        w.write("</gx:Track>\n");
    }
}
