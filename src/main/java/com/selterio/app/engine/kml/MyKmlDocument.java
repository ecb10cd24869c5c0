package com.selterio.app.engine.kml;

import org.osmdroid.bonuspack.kml.KmlDocument;

import java.io.File;

/**
 * kml文档, 导出时按完整路径保存
 */
public class MyKmlDocument extends KmlDocument {

    /**
     * fileName is already the full path of the file; its folder is made if missing.
     */
    public String getDefaultPathForAndroid(String fileName) {
        File file = new File(fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public boolean saveAsKML(String path) {
        return saveAsKML(new File(path));
    }
}
