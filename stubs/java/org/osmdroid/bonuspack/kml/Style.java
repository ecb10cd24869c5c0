// Stands in for OSMBonusPack's Style: a <Style> with IconStyle, LineStyle and PolyStyle (each null when absent).
package org.osmdroid.bonuspack.kml;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.io.IOException;
import java.io.Writer;

public class Style extends StyleSelector {
    public IconStyle mIconStyle;
    public LineStyle mLineStyle;
    /** PolyStyle: the fill colour. */
    public ColorStyle mPolyStyle;

    public Style() {
    }

    /** A null icon gives no IconStyle. */
    public Style(Bitmap icon, int lineColor, float lineWidth, int fillColor) {
        if (icon != null) {
            mIconStyle = new IconStyle();
            mIconStyle.mIcon = icon;
        }
        mLineStyle = new LineStyle();
        mLineStyle.mColor = lineColor;
        mLineStyle.mWidth = lineWidth;
        mPolyStyle = new ColorStyle();
        mPolyStyle.mColor = fillColor;
    }

    /** Line colour and width to outline, fill colour to fill (when not null); a null style changes nothing. */
    static void applyTo(Style style, Paint outline, Paint fill) {
        if (style == null) {
            return;
        }
        if (style.mLineStyle != null) {
            outline.setColor(style.mLineStyle.mColor);
            outline.setStrokeWidth(style.mLineStyle.mWidth);
        }
        if (fill != null && style.mPolyStyle != null) {
            fill.setColor(style.mPolyStyle.mColor);
        }
    }

    @Override
    void writeAsKML(Writer w, String id) throws IOException {
        w.write("<Style id=\"" + KmlFeature.escape(id) + "\">\n");
        if (mIconStyle != null) {
            w.write("<IconStyle><color>" + ColorStyle.colorAsKMLString(mIconStyle.mColor) + "</color>");
            if (mIconStyle.mHref != null) {
                w.write("<Icon><href>" + KmlFeature.escape(mIconStyle.mHref) + "</href></Icon>");
            }
            w.write("</IconStyle>\n");
        }
        if (mLineStyle != null) {
            w.write("<LineStyle><color>" + ColorStyle.colorAsKMLString(mLineStyle.mColor) + "</color><width>"
                    + mLineStyle.mWidth + "</width></LineStyle>\n");
        }
        if (mPolyStyle != null) {
            w.write("<PolyStyle><color>" + ColorStyle.colorAsKMLString(mPolyStyle.mColor) + "</color></PolyStyle>\n");
        }
        w.write("</Style>\n");
    }
}
