/*
 * Static helpers for reading the installed version name, ordering dotted version strings and
 * hiding the soft keyboard; none of them keep state between calls.
 */
package com.selterio.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 应用信息与界面工具
 */
public class AppUtils {

    /**
     * 当前安装的版本名，读取失败返回 null
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按点分段比较版本号，如 "1.2.0" 与 "1.3"：version1 小返回 -1，相等 0，大 1
     */
    public static int compareVersion(String version1, String version2) {
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        // Walking up to the longer length pads the shorter version with zeros, so "1.2" equals
        // "1.2.0", and "1.3" beats "1.2.9" at the second segment.
        int length = Math.max(v1.length, v2.length);
        for (int i = 0; i < length; i++) {
            int n1 = i < v1.length ? parse(v1[i]) : 0;
            int n2 = i < v2.length ? parse(v2[i]) : 0;
            if (n1 < n2) {
                return -1;
            } else if (n1 > n2) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * A segment that is not a plain integer counts as 0 rather than throwing, so "1.x" compares
     * equal to "1.0".
     */
    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void closePeekDecor(Activity activity) {
        // peekDecorView returns null before the window has a decor view; there is then no token to
        // hide from, so the call is skipped.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
