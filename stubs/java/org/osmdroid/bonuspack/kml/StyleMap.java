// Stands in for OSMBonusPack's StyleMap: a <StyleMap> pairing keys ("normal", "highlight") with style ids.
package org.osmdroid.bonuspack.kml;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class StyleMap extends StyleSelector {
    /** key -> style id (without '#') */
    HashMap<String, String> mPairs = new HashMap<>();

    /** The Style under the "normal" key, or null. */
    public Style getNormalStyle(KmlDocument kmlDocument) {
        StyleSelector style = kmlDocument.getStyles().get(mPairs.get("normal"));
        return style instanceof Style ? (Style) style : null;
    }

    @Override
    void writeAsKML(Writer w, String id) throws IOException {
        w.write("<StyleMap id=\"" + KmlFeature.escape(id) + "\">\n");
        for (Map.Entry<String, String> pair : mPairs.entrySet()) {
            w.write("<Pair><key>" + KmlFeature.escape(pair.getKey()) + "</key><styleUrl>#"
                    + KmlFeature.escape(String.valueOf(pair.getValue())) + "</styleUrl></Pair>\n");
        }
        w.write("</StyleMap>\n");
    }
}
