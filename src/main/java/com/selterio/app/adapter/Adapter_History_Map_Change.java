package com.selterio.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.bean.MapListModel;
import com.selterio.app.component.view.MyGridView;
import com.selterio.app.mvp.travel_record.TravelRecordEngine;

import java.util.List;

import org.osmdroid.views.MapView;

/**
 * History map chooser: each row is a group title with a grid of maps. Picking one shows its tiles
 * on the given map, as the history screen's engine does, and closes the dialog. Unlike
 * Adapter_Map_Parent it leaves the online map's current map id and saved choice alone.
 */
public class Adapter_History_Map_Change extends BaseAdapter {
    private Dialog dialog;
    private Context context;
    private MapView osmMapView;
    private List<MapListModel.DataBean.MapBean> maps;
    /** name of the history tile on show */
    private String tile;

    public Adapter_History_Map_Change(Dialog dialog, Context context, MapView osmMapView, List<MapListModel.DataBean.MapBean> maps, String tile) {
        this.dialog = dialog;
        this.context = context;
        this.osmMapView = osmMapView;
        this.maps = maps;
        this.tile = tile;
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
        final MapListModel.DataBean.MapBean mapBean = maps.get(position);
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
        // The map whose name is the tile on show is marked selected.
        for (MapInfo mapInfo : mapBean.getList()) {
            mapInfo.setSelect(tile != null && tile.equals(mapInfo.getName()));
        }
        final Adapter_Map_Child adapter_map_child = new Adapter_Map_Child(context, mapBean.getList());
        mHolder.mgvMap.setAdapter(adapter_map_child);
        mHolder.mgvMap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MapInfo mapInfo = mapBean.getList().get(position);
                // Picking the tile already on show only closes the dialog.
                if (tile == null || !tile.equals(mapInfo.getName())) {
                    tile = mapInfo.getName();
                    TravelRecordEngine.getInstance().changeMapTile2Show(osmMapView, mapInfo, true).isShowSecondOverTile(osmMapView, true);
                    osmMapView.invalidate();
                }
                dialog.dismiss();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvMaTitle;
        MyGridView mgvMap;
    }
}
