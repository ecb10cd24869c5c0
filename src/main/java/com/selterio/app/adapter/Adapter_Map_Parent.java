/*
 * Builds the map picker shown in a dialog: each row is a titled group whose grid gets its own
 * Adapter_Map_Child over that group's MapInfo list. Picking a map that is not already current
 * converts Global.latitude and Global.longitude when the projection switches between EPSG:4326 and
 * EPSG:3857. It then clears every selection flag, marks the new map, and copies its id, zoom
 * range, name and projection into Global. Finally it updates the attribution label, swaps the
 * tiles on the osmdroid MapView, saves the MapInfo, redraws the grid, shows or hides cbNet, starts
 * an interstitial and redraws the map.
 */
package com.selterio.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.ads.InsertScreen;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.bean.MapListModel;
import com.selterio.app.component.view.MyGridView;
import com.selterio.app.engine.MapUtils;
import com.selterio.app.global.Global;
import com.selterio.app.utils.GPSConverterUtils;
import com.selterio.app.utils.SPManager;

import java.util.List;
import java.util.Objects;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public class Adapter_Map_Parent extends BaseAdapter {
    private Context context;
    private List<MapListModel.DataBean.MapBean> maps;
    /** 底图 */
    private MapView osmMapView;
    /**
     * Optional control; null is allowed, since both visibility updates check it first.
     */
    private View cbNet;
    private Dialog dialog;
    private TextView attributionLabel;
    public Adapter_Map_Parent(Dialog dialog,Context context, MapView osmMapView, View cbNet, List<MapListModel.DataBean.MapBean> maps, TextView attributionLabel) {
        this.context = context;
        this.maps = maps;
        this.osmMapView = osmMapView;
        this.cbNet = cbNet;
        this.dialog = dialog;
        this.attributionLabel = attributionLabel;
    }

    @Override
    public int getCount() {
        return maps.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapListModel.DataBean.MapBean mapBean = maps.get(position);
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.map_select_parent, null);
            mHolder = new ViewHolder();
            mHolder.tvMaTitle = convertView.findViewById(R.id.tv_map_title);
            mHolder.mgvMap = convertView.findViewById(R.id.mgv_map_my);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        mHolder.tvMaTitle.setText(mapBean.getText());
        // A new child adapter is built on every bind, and the click handler below keeps a
        // reference to it so it can invalidate this exact grid.
        final Adapter_Map_Child adapter_map_child = new Adapter_Map_Child(context, mapBean.getList());
        mHolder.mgvMap.setAdapter(adapter_map_child);
        mHolder.mgvMap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the grid cell index and shadows the outer row position, so it
                // indexes this group's list.
                MapInfo mapInfo = mapBean.getList().get(position);
                if (Global.currentMapId != mapInfo.getId()) {
                    // Conversion runs only when both projections are non-empty and the switch is
                    // from 4326 to 3857 or back; a switch within one projection keeps the
                    // coordinates unchanged.
                    if (!TextUtils.isEmpty(Global.currentMapProjection) && !TextUtils.isEmpty(mapInfo.getProjection())
                            && Global.currentMapProjection.equals("EPSG:4326") && mapInfo.getProjection().equals("EPSG:3857")) {
                        GeoPoint geoPoint = GPSConverterUtils.gps84_To_Gcj02(Global.latitude, Global.longitude);
                        if (geoPoint != null) {
                            //将4326投影的经纬度切换为EPSG:3857投影（转换）
                            Global.latitude = geoPoint.getLatitude();
                            Global.longitude = geoPoint.getLongitude();
                        }
                    } else if (!TextUtils.isEmpty(Global.currentMapProjection) && !TextUtils.isEmpty(mapInfo.getProjection())
                            && Global.currentMapProjection.equals("EPSG:3857") && mapInfo.getProjection().equals("EPSG:4326")) {
                        GeoPoint geoPoint = GPSConverterUtils.gcj_To_Gps84(Global.latitude, Global.longitude);
                        //将EPSG:3857投影的经纬度切换为4326投影（转换）
                        Global.latitude = geoPoint.getLatitude();
                        Global.longitude = geoPoint.getLongitude();
                    }

                    // Clearing first matters: without it the previously picked map in any group
                    // would keep its flag and stay highlighted next to the new one.
                    recoverSelectDefault();
                    mapInfo.setSelect(true);
                    Global.currentMapId = mapInfo.getId();
                    Global.maxZoom = mapInfo.getMaxzoom();
                    Global.minZoom = mapInfo.getMinzoom();
                    Global.currentMapName = mapInfo.getName();
                    // Written after the conversion above, because that check reads the old
                    // projection from Global.
                    Global.currentMapProjection = mapInfo.getProjection();
                    // Falls back to the map name only when the attribution equals the empty
                    // string.
                    if (!Objects.equals(mapInfo.getAttribution(), "")) {
                        attributionLabel.setText(mapInfo.getAttribution());
                    } else {
                        attributionLabel.setText(mapInfo.getName());
                    }
                    MapUtils.getInstance().changeMapTile2Show(osmMapView, mapInfo,true).isShowSecondOverTile(osmMapView, Global.isShowSecondOverly);
                    SPManager.getInstance(context).setObject(context,"googlemapinfo",mapInfo);
                    // Redraws only the clicked group's grid; other groups show the cleared flags
                    // when they next rebind.
                    adapter_map_child.notifyDataSetInvalidated();
                    String name = mapInfo.getName();

                    String url = mapInfo.getUrlTemplate_road();
                    if (TextUtils.isEmpty(url)) {
                        if (cbNet != null) {
                            cbNet.setVisibility(View.GONE);
                        }
                    } else {
                        if (cbNet != null) {
                            cbNet.setVisibility(View.VISIBLE);
                        }
                    }
                    //显示插屏广告
                    InsertScreen.Inst().Init(context, 1);

                    osmMapView.invalidate();
                }
                // Runs whether or not the map changed, so tapping the current map just closes the
                // picker.
                dialog.dismiss();
            }
        });
        return convertView;
    }
    /**
     * 恢复默认
     */
    public void recoverSelectDefault() {
        // An empty outer list returns at once and empty groups are skipped; every MapInfo in the
        // remaining groups gets select false.
        if (maps.size() == 0) {
            return;
        }
        for (int i = 0; i < maps.size(); i++) {
            List<MapInfo> list = maps.get(i).getList();
            if (list.size() == 0) {
                continue;
            }
            for (int j = 0; j < list.size(); j++) {
                MapInfo mapInfo = list.get(j);
                mapInfo.setSelect(false);
            }
        }
    }

    static class ViewHolder {
        TextView tvMaTitle;
        MyGridView mgvMap;
    }
}
