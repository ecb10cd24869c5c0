/*
 * Hashes text as UTF-8 into lowercase hex MD5, and also wraps Integer.toHexString.
 */
package com.selterio.app.utils;

import java.security.MessageDigest;

/**
 * MD5 与十六进制工具
 */
public class MD5Utils {

    /**
     * 字符串的 32 位小写 MD5
     */
    public static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte such as -1 into 255, printed as "ff",
                // and %02x pads small bytes to two digits, so each byte gives exactly two
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String toHexString(int value) {
        return Integer.toHexString(value);
    }
}
