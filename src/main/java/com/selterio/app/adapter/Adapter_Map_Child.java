/*
 * Fills one grid cell per MapInfo with its name and a Glide-loaded logo, and highlights the cell
 * when it is the selected or the active map. The highlight reads both the bean's select flag and
 * Global.currentMapId, so the grid stays in step with the app-wide current map even when no flag
 * is set.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selterio.app.R;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.global.Global;

import java.util.List;

public class Adapter_Map_Child extends BaseAdapter {
    private Context context;
    private List<MapInfo> list;

    public Adapter_Map_Child(Context context, List<MapInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        MapInfo mapInfo = list.get(position);
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_map_select, null);
            mHolder = new ViewHolder();
            mHolder.tvMapName = convertView.findViewById(R.id.tv_map_name);
            mHolder.ivMapLogo = convertView.findViewById(R.id.iv_map_logo);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Either condition is enough: a bean flagged by the parent adapter's click handler, or one
        // whose id matches the global current map id, e.g. currentMapId 7 and an item with id 7
        // gets the green color resource.
        if (mapInfo.isSelect() ||mapInfo.getId() == Global.currentMapId) {
            mHolder.tvMapName.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            mHolder.tvMapName.setTextColor(context.getResources().getColor(R.color.value_color));
        }
        mHolder.tvMapName.setText(mapInfo.getName());
        // The same drawable serves as placeholder and error image, so a failed load still shows an
        // icon.
        Glide.with(context).load(mapInfo.getImg_url()).apply(new RequestOptions()
                .placeholder(R.drawable.diy_map_icon)
                .error(R.drawable.diy_map_icon)).into(mHolder.ivMapLogo);
        return convertView;
    }

    static class ViewHolder {
        TextView tvMapName;
        ImageView ivMapLogo;
    }
}
