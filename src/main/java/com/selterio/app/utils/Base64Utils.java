/*
 * Encodes text as UTF-8 bytes into a single-line Base64 string; NO_WRAP keeps line breaks out of
 * the output.
 */
package com.selterio.app.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {
    /**
     * 字符串转 Base64 (UTF-8, 不换行)
     */
    public static String encodeToString(String str) {
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
