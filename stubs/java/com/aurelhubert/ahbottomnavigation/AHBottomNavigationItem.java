// Stand-in for aurelhubert's AHBottomNavigationItem (library not served here).
package com.aurelhubert.ahbottomnavigation;

/**
 * One tab: its title and icon.
 */
public class AHBottomNavigationItem {

    final String title;
    final int drawableRes;

    public AHBottomNavigationItem(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }
}
