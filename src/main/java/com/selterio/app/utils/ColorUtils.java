/*
 * Formats a color int as lowercase #rrggbb with alpha dropped, so 0x80FF0000 becomes "#ff0000".
 */
package com.selterio.app.utils;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorUtils {

    /**
     * 颜色值转为 "#RRGGBB"，可直接交给 Color.parseColor
     */
    public static String toHexEncoding(int color) {
        return String.format("#%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color));
    }
}
