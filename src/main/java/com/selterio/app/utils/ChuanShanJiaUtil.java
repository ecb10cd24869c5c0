/*
 * Reads the current display width and height in pixels from the context's resources, for sizing ad
 * views.
 */
package com.selterio.app.utils;

import android.content.Context;

/**
 * 穿山甲广告用到的屏幕尺寸
 */
public class ChuanShanJiaUtil {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
