// Stands in for OSMBonusPack's ColorStyle: a KML colour (also the PolyStyle), kept as an Android ARGB int.
package org.osmdroid.bonuspack.kml;

public class ColorStyle {
    /** KML's default is opaque white. */
    public int mColor = 0xFFFFFFFF;

    /** KML "aabbggrr" to Android 0xAARRGGBB. */
    static int parseKMLColor(String s) {
        s = s.trim();
        if (s.startsWith("#")) {
            s = s.substring(1);
        }
        return swapRedBlue((int) Long.parseLong(s, 16));
    }

    /** Android 0xAARRGGBB to KML "aabbggrr". */
    static String colorAsKMLString(int color) {
        return String.format("%08x", swapRedBlue(color));
    }

    private static int swapRedBlue(int c) {
        return (c & 0xFF00FF00) | ((c & 0xFF) << 16) | ((c >> 16) & 0xFF);
    }
}
