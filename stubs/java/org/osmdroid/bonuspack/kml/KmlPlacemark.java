// Stands in for OSMBonusPack's KmlPlacemark: a named feature with one geometry and a style reference.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

import java.io.IOException;
import java.io.Writer;

public class KmlPlacemark extends KmlFeature {
    /** Id of the document style (the styleUrl without '#'), or null. */
    public String mStyle;
    public KmlGeometry mGeometry;

    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument) {
        return mGeometry == null ? null : mGeometry.buildOverlay(map, defaultStyle, styler, this, kmlDocument);
    }

    /** The placemark's own style, else defaultStyle (may be null). */
    Style getStyle(Style defaultStyle, KmlDocument kmlDocument) {
        Style style = mStyle == null || kmlDocument == null ? null : kmlDocument.getStyle(mStyle);
        return style != null ? style : defaultStyle;
    }

    @Override
    void writeAsKML(Writer w) throws IOException {
        w.write("<Placemark>\n");
        writeNameAndDescription(w);
        if (mStyle != null) {
            w.write("<styleUrl>" + escape(mStyle.contains("#") ? mStyle : "#" + mStyle) + "</styleUrl>\n");
        }
        if (mGeometry != null) {
            mGeometry.writeAsKML(w);
        }
        w.write("</Placemark>\n");
    }
}
