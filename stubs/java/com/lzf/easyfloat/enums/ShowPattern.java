// Stand-in for EasyFloat's ShowPattern (library not served here).
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** Shown while the app is in front. */
    FOREGROUND
}
