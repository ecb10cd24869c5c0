/*
 * Lists user-made maps, each row with the map's name, its zoom range, and delete, edit and share
 * buttons. Delete only forwards the map id to the OnItemClickListener, leaving the removal to the
 * caller. Edit opens HandleDiyMapActivity for a result from the hosting Activity. Share serializes
 * the MapInfo to JSON with Gson, renders that JSON as a 400 by 400 code image that includes the
 * app logo, and hands the bitmap to PopuHelper for display.
 */
package com.selterio.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selterio.app.R;
import com.selterio.app.activity.HandleDiyMapActivity;
import com.selterio.app.bean.MapInfo;
import com.selterio.app.helper.PopuHelper;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class Adapter_Map_Diy extends BaseAdapter {
    /**
     * An Activity rather than a plain Context, because the edit button needs
     * startActivityForResult.
     */
    private Activity context;
    private List<MapInfo> list;
    private OnItemClickListener mItemClickListener;

    public Adapter_Map_Diy(Activity context, List<MapInfo> list) {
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
            convertView = View.inflate(context, R.layout.item_map_diy, null);
            mHolder = new ViewHolder();
            mHolder.tvMapName = convertView.findViewById(R.id.tv_map_name);
            mHolder.tvMapLevel = convertView.findViewById(R.id.tv_level);
            mHolder.rlDelete = convertView.findViewById(R.id.rl_delete);
            mHolder.rlEdit = convertView.findViewById(R.id.rl_edit);
            mHolder.rlShare = convertView.findViewById(R.id.rl_share);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvMapName.setText(mapInfo.getName());
        // Builds the level label from the zoom bounds, e.g. minzoom 3 and maxzoom 18 give the
        // prefix, then 3-18, then the suffix.
        mHolder.tvMapLevel.setText("层级：" + mapInfo.getMinzoom() + "-" + mapInfo.getMaxzoom() + "级");
        mHolder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onDeleteClick(mapInfo.getId());
            }
        });
        mHolder.rlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HandleDiyMapActivity.class);
                // The whole MapInfo travels as an extra under the key map, which requires MapInfo
                // to be Serializable or Parcelable.
                intent.putExtra("map", mapInfo);
                // The result returns to the hosting Activity under request code 100, not to this
                // adapter.
                context.startActivityForResult(intent, 100);
            }
        });

        mHolder.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
                Gson gson = new Gson();
                // The whole bean is encoded, so every field Gson serializes ends up in the shared
                // image.
                String mapJson = gson.toJson(mapInfo);
                Bitmap bitmap = CodeUtils.createImage(mapJson, 400, 400, logoBitmap);
                PopuHelper.getInstance().shareDiyMapPopu(context,bitmap);
            }
        });

        return convertView;
    }


    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onDeleteClick(int id);
    }

    static class ViewHolder {
        TextView tvMapName;
        TextView tvMapLevel;
        RelativeLayout rlDelete;
        RelativeLayout rlEdit;
        RelativeLayout rlShare;
    }
}
