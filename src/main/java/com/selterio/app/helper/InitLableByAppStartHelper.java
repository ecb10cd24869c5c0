/*
 * Draws saved labels onto the shared map view when the app starts, and clears them again. Both
 * drawing entry points read the "mapsetting" object to decide whether titles are drawn. They then
 * pass each label to ReDrawFunction.reDrawLabelView against Global.osmMapView, which must already
 * be assigned. Local labels come from SPManager storage under Constant.NativeLableName; cloud
 * labels are passed in by the caller.
 */
package com.selterio.app.helper;

import android.content.Context;

import com.selterio.app.bean.ListOfLabel;
import com.selterio.app.bean.MapSettingBean;
import com.selterio.app.bean.NativeLablesBean;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.fragment.online_fragment.ReDrawFunction;
import com.selterio.app.global.Constant;
import com.selterio.app.global.Global;
import com.selterio.app.utils.SPManager;

import java.util.List;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.views.MapView;

//初始化标注帮助类
public class InitLableByAppStartHelper {

    /**
     * Eagerly created single instance; the private constructor keeps it the only one.
     */
    private static InitLableByAppStartHelper initLableByAppStartHelper = new InitLableByAppStartHelper();

    private InitLableByAppStartHelper() {

    }

    public static InitLableByAppStartHelper getInstance() {
        return initLableByAppStartHelper;
    }

    /*初始化本地标注显示*/
    public void setInitNativeLableShow(Context context) {
        MapSettingBean mapSetting = (MapSettingBean) SPManager.getInstance(context).getObject(context, "mapsetting");
        boolean showKmlTitle = true;
        // If no map setting is stored, mapSetting is null and this call throws; the catch keeps
        // the default, so titles are drawn.
        try {
            /*判断kml标题是否开启*/
            showKmlTitle = mapSetting.isShowKmlTitle();
        } catch (Exception e) {

        }
        NativeLablesBean nativeLables = (NativeLablesBean) SPManager.getInstance(context).getObject(context, Constant.NativeLableName);
        if (nativeLables != null && nativeLables.getLists() != null) {
            // Only folders and labels whose show flag is set are drawn. For example, a shown
            // folder holding three labels, one of them hidden, draws two.
            for (NativeLablesBean.Folder folder : nativeLables.getLists()) {
                if (folder.isShow()) {
                    for (UserLabelPostBen item : folder.getFileLists()) {
                        if (item.isShow()) {
                            ReDrawFunction.getInstance().reDrawLabelView(Global.osmMapView, item, showKmlTitle);
                        }
                    }
                }
            }
        }

        //监听地图缩放变化
        Global.osmMapView.addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                event.getZoomLevel();
                return false;
            }
        });
    }

    /*初始化云端标注显示*/
    public void setInitCloudLableShow(Context context, List<ListOfLabel.DataBean.ListsBean> data) {
        MapSettingBean mapSetting = (MapSettingBean) SPManager.getInstance(context).getObject(context, "mapsetting");
        // As in the native version: the list can arrive before the map setting is first stored,
        // and titles then stay shown.
        boolean showKmlTitle = true;
        try {
            showKmlTitle = mapSetting.isShowKmlTitle();
        } catch (Exception e) {

        }
        // Null or empty data draws nothing; otherwise every item is drawn, with no per-item show
        // check.
        if (data != null && data.size() != 0) {
            for (ListOfLabel.DataBean.ListsBean item : data) {
                UserLabelPostBen userLabelPostBen = item.getUserLabelPostBen();
                ReDrawFunction.getInstance().reDrawLabelView(Global.osmMapView, userLabelPostBen, showKmlTitle);
            }
        }
    }

    /*清空初始化地图中显示的本地标注和云端标注：「如发现地图标注、离线地图、个人中心标注、用户显示设置关闭标注显示」*/
    public void clearNativeAndCloudLable(MapView mapView) {
        ReDrawFunction.getInstance().clear(mapView);
    }


}
