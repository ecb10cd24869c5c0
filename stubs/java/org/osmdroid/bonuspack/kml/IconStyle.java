// Stands in for OSMBonusPack's IconStyle: icon href as read, or an icon Bitmap given in code.
package org.osmdroid.bonuspack.kml;

import android.graphics.Bitmap;

public class IconStyle extends ColorStyle {
    public String mHref;
    public Bitmap mIcon;
}
