/*
 * Extends osmdroid's cache manager only to change the title of its download progress dialog,
 * appending a suffix the caller sets to a fixed text.
 */
package com.selterio.app.engine;

import android.content.Context;

import org.osmdroid.tileprovider.modules.IFilesystemCache;
import org.osmdroid.views.MapView;

/**
 * osmdroid 的离线下载管理，下载进度框的标题里加上当前是第几个区域
 */
public class CacheManager extends org.osmdroid.tileprovider.cachemanager.CacheManager {

    /**
     * Empty by default, so the title carries no suffix until setCurrentCount is called.
     */
    private String currentCount = "";

    public CacheManager(MapView mapView, IFilesystemCache writer) {
        super(mapView, writer);
    }

    /**
     * 多个区域依次下载时的序号文字，如 "（第1个）"
     */
    public void setCurrentCount(String currentCount) {
        this.currentCount = currentCount;
    }

    @Override
    public CacheManagerDialog getDownloadingDialog(Context ctx, CacheManagerTask task) {
        // The anonymous dialog reads currentCount each time getUITitle runs, not when the dialog
        // is built.
        return new CacheManagerDialog(ctx, task) {
            @Override
            protected String getUITitle() {
                return "正在下载离线地图" + currentCount;
            }
        };
    }
}
