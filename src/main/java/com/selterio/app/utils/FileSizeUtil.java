/*
 * Picks the largest of B, KB, MB or GB, in steps of 1024, that keeps the value at least 1, and
 * formats it with two decimals; for example, 1536 bytes gives "1.50KB".
 */
package com.selterio.app.utils;

import java.text.DecimalFormat;

/**
 * 文件大小格式化
 */
public class FileSizeUtil {

    /**
     * 字节数转为 B、KB、MB、GB 的文字，保留两位小数
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (fileS < 1024) {
            return df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "MB";
        } else {
            return df.format((double) fileS / 1073741824) + "GB";
        }
    }
}
