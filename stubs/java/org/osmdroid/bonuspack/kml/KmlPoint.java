// Stands in for OSMBonusPack's KmlPoint: a <Point>, built as a Marker.
package org.osmdroid.bonuspack.kml;

import android.graphics.drawable.BitmapDrawable;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.io.IOException;
import java.io.Writer;

public class KmlPoint extends KmlGeometry {

    @Override
    Overlay buildOverlay(MapView map, Style defaultStyle, KmlFeature.Styler styler, KmlPlacemark kmlPlacemark, KmlDocument kmlDocument) {
        if (mCoordinates.isEmpty()) {
            return null;
        }
        Marker marker = new Marker(map);
        marker.setTitle(kmlPlacemark.mName);
        marker.setSnippet(kmlPlacemark.mDescription);
        marker.setPosition(copy(mCoordinates).get(0));
        if (styler != null) {
            styler.onPoint(marker, kmlPlacemark, this);
        } else {
            // Only an icon held as a Bitmap is drawn; an href is not fetched.
            Style style = kmlPlacemark.getStyle(defaultStyle, kmlDocument);
            // Only the icon bitmap is set here, whereas OSMBonusPack's IconStyle also applies its
            // scale and heading to the marker.
            if (style != null && style.mIconStyle != null && style.mIconStyle.mIcon != null) {
                marker.setIcon(new BitmapDrawable(map.getContext().getResources(), style.mIconStyle.mIcon));
            }
        }
        return marker;
    }

    @Override
    void writeAsKML(Writer w) throws IOException {
        w.write("<Point>");
        writeCoordinates(w, mCoordinates);
        w.write("</Point>\n");
    }
}
