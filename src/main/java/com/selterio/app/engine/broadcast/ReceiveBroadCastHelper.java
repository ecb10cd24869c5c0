/*
 * Reads the extras of the broadcasts that SendBroadCastHelper builds, one method per flag, each
 * returning false when its boolean extra is absent. Only receiveBCDrawKml acts on the data: it
 * passes the file path and the "position" value to KMLImportHelper, drawing on the MainActivity
 * that hosts the map view. Each key must match the string used by the sender exactly.
 */
package com.selterio.app.engine.broadcast;

import android.content.Intent;

import com.selterio.app.activity.MainActivity;
import com.selterio.app.engine.kml.KMLImportHelper;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * ========================================
 * describe:接收广播的消息
 * ========================================
 */
public class ReceiveBroadCastHelper {
    private static ReceiveBroadCastHelper broadCastHelper = new ReceiveBroadCastHelper();

    private ReceiveBroadCastHelper() {

    }

    public static ReceiveBroadCastHelper getInstance() {
        return broadCastHelper;
    }

    private Overlay overlay;
    int count;

    public void receiveBCDrawKml(MapView osmMapView, Intent intent) {
        // Does nothing unless the KML redraw flag is present and true.
        boolean kmlclear = intent.getBooleanExtra("kmlrefreshlight", false);
        if (kmlclear) {
            String path = intent.getStringExtra("kml_redraw_file_path");
            // The sender stores the color under "position"; -1 is used when it is missing.
            int color = intent.getIntExtra("position", -1);
            // The map view's context must be a MainActivity, or this cast throws
            // ClassCastException.
            KMLImportHelper.getInstance().drawKmlLightOverly((MainActivity) osmMapView.getContext(), path, color);
        }
    }

    //是否需要刷新地图
    public boolean receiveBCRefreshMap(Intent intent) {
        // True only for the broadcast sent by sendBCRefreshMapList.
        return intent.getBooleanExtra("refreshMaps", false);
    }

    //是否需要刷新原生标注->添加、编辑、删除点
    public boolean receiveBCNativeLableChange(Intent intent) {
        return intent.getBooleanExtra("nativelablechange", false);
    }

    public boolean receiveBCCloudLableChange(Intent intent) {
        return intent.getBooleanExtra("cloudlablechange", false);
    }

    public boolean receiveBCRefreshKml(Intent intent) {
        return intent.getBooleanExtra("kmlrefresh", false);
    }

    /***
     * 刷新重绘好的数据
     * @param intent
     * @return
     */
    public boolean receiveBCRefreshLightKml(Intent intent) {
        // Distinct from "kmlrefresh" and "kmlrefreshlight"; each key belongs to a different sender
        // method.
        return intent.getBooleanExtra("kmlrefresh_light", false);
    }

    /***
     * 刷新录制轨迹
     * @param intent
     * @return
     */
    public boolean receiveBCRefreshRecord(Intent intent) {
        return intent.getBooleanExtra("refresh_record", false);
    }
    /***
     * 修改标注
     * @param intent
     * @return
     */
    public boolean receiveBCModifyLable(Intent intent) {
        return intent.getBooleanExtra("modify_lable", false);
    }
}
