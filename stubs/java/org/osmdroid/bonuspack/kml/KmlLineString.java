// Stands in for OSMBonusPack's KmlLineString: a <LineString>, built as a Polyline.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polyline;

import java.io.IOException;
import java.io.Writer;

public class KmlLineString extends KmlGeometry {

    @Override
    Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler, KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        Polyline polyline = new Polyline(map);
        polyline.setTitle(kmlPlacemark.mName);
        polyline.setSnippet(kmlPlacemark.mDescription);
        polyline.setPoints(copy(mCoordinates));
        if (styler != null) {
            styler.onLineString(polyline, kmlPlacemark, this);
        } else {
            Style.applyTo(kmlPlacemark.getStyle(defaultStyle, kmlDocument), polyline.getOutlinePaint(), null);
        }
        return polyline;
    }

    @Override
    void writeAsKML(Writer w) throws IOException {
        w.write("<LineString>");
        writeCoordinates(w, mCoordinates);
        w.write("</LineString>\n");
    }
}
