// Stands in for OSMBonusPack's StyleSelector: base of Style and StyleMap, the shared styles of a KmlDocument.
package org.osmdroid.bonuspack.kml;

import java.io.IOException;
import java.io.Writer;

public abstract class StyleSelector {

    abstract void writeAsKML(Writer w, String id) throws IOException;
}
