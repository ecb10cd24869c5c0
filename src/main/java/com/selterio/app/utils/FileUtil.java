/*
 * Recursive size, delete and listing helpers over java.io.File paths. Size and delete walk
 * directory trees depth-first through private helpers. Size can be reported in the unit chosen by
 * the SIZETYPE constants and is rounded, while formatting of a raw byte count is handed to
 * FileSizeUtil.
 */
package com.selterio.app.utils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件操作工具
 */
public class FileUtil {

    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹（含子文件）的大小，sizeType 为 1 B、2 KB、3 MB、4 GB，保留两位小数
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        double value;
        // Any sizeType other than 2, 3 or 4 falls back to bytes.
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024.0;
                break;
            case SIZETYPE_MB:
                value = size / 1048576.0;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824.0;
                break;
            default:
                value = size;
                break;
        }
        // HALF_UP rounding to two places: 1536 bytes as KB is exactly 1.5, and 1000 bytes as KB
        // (0.9765625) gives 0.98.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a directory it cannot read; such a directory adds nothing
        // instead of failing the whole sum.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    /**
     * 删除文件或文件夹（含子文件），全部删掉才返回 true
     */
    public static boolean delete(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return deleteFile(file);
    }

    /**
     * Children are deleted before their directory, because File.delete fails on a non-empty
     * directory; the first failure stops the walk, and whatever was already removed stays deleted.
     */
    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!deleteFile(f)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * 文件夹下所有文件的完整路径（不含子文件夹），文件夹不存在时返回 null
     */
    public static List<String> getFilesAllName(String path) {
        // Also null when the path is a plain file or cannot be read, because listFiles returns
        // null in those cases too.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (File f : files) {
            if (f.isFile()) {
                list.add(f.getAbsolutePath());
            }
        }
        return list;
    }

    public static String FormetFileSize(long fileS) {
        return FileSizeUtil.FormetFileSize(fileS);
    }
}
