/*
 * Dialog that reuses the map-change layout to list the maps carried in a MapListModel. It hands
 * them, with the MapView and the tile string, to Adapter_History_Map_Change. The list is built
 * once in onCreate, and there is no refresh.
 */
package com.selterio.app.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterio.app.R;
import com.selterio.app.adapter.Adapter_History_Map_Change;
import com.selterio.app.bean.MapListModel;

import java.util.List;

import org.osmdroid.views.MapView;

public class HistoryMapChangeDialog extends Dialog {
    private Context context;
    private MapView osmMapView;
    @BindView(R.id.listView)
    ListView mListView;
    private Adapter_History_Map_Change adapter_map_parent;
    private MapListModel mapListModel;
    /**
     * Passed unchanged to the adapter.
     */
    private String tile;

    public HistoryMapChangeDialog(Context context, MapView osmMapView, MapListModel mapListModel, String tile) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.osmMapView = osmMapView;
        this.mapListModel = mapListModel;
        this.tile = tile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_changemap);
        ButterKnife.bind(this);
        initDate();
    }

    private void initDate() {
        // Every level of the model is null-checked; if any level is missing, no adapter is set and
        // the list stays empty.
        if(mapListModel != null && mapListModel.getData() != null && mapListModel.getData().getMap() != null){
            List<MapListModel.DataBean.MapBean> map = mapListModel.getData().getMap();
            adapter_map_parent = new Adapter_History_Map_Change(this,context,osmMapView,map,tile);
            mListView.setAdapter(adapter_map_parent);
        }
    }
}
