// Stands in for OSMBonusPack's LineStyle: line colour and width.
package org.osmdroid.bonuspack.kml;

public class LineStyle extends ColorStyle {
    public float mWidth = 1f;
}
