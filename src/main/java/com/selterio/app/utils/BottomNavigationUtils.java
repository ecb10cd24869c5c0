/*
 * Builds one bottom navigation item from a title and a drawable resource id, without adding it to
 * any bar.
 */
package com.selterio.app.utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

/**
 * 底部导航栏的条目
 */
public class BottomNavigationUtils {

    public static AHBottomNavigationItem setBottonNavigationInfo(String title, int drawableRes) {
        return new AHBottomNavigationItem(title, drawableRes);
    }
}
