/*
 * Lists the offline map data saved on the device and lets the user delete it. Each row shows the
 * map name with its title in brackets, plus a creation-time line, and its delete area opens a
 * confirmation dialog. On confirmation the map's path is deleted through FileUtil. Only if that
 * succeeds is the bean removed from downloadFileList and the list redrawn; otherwise a failure
 * toast is shown and the row stays.
 */
package com.selterio.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.bean.OfflineMapBean;
import com.selterio.app.utils.FileUtil;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;

import java.util.ArrayList;

public class Adapter_My_Offline_Map extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and changed in place on delete, so the caller's list loses the item too.
     */
    private ArrayList<OfflineMapBean> downloadFileList;

    public Adapter_My_Offline_Map(Context context, ArrayList<OfflineMapBean> downloadFileList) {
        this.context = context;
        this.downloadFileList = downloadFileList;
    }

    @Override
    public int getCount() {
        return downloadFileList.size();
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
        ViewHolder viewHolder ;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_offline_map, null);
            viewHolder = new ViewHolder();
            viewHolder.tvDes = convertView.findViewById(R.id.tv_offline_map_des);
            viewHolder.tvTitle = convertView.findViewById(R.id.tv_offline_map_category_name);
            viewHolder.rlDelete = convertView.findViewById(R.id.rl_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final OfflineMapBean offlineMapBean = downloadFileList.get(position);
        // For example, map name "A" with title "B" displays as "A(B)".
        viewHolder.tvTitle.setText(offlineMapBean.getMapName()+"("+offlineMapBean.getTitle()+")");

        // createTime is passed to the formatter as it is, with no "000" suffix, unlike the other
        // adapters' calls to the same formatter.
        viewHolder.tvDes.setText("创建时间："+ Tools.getTimestamp2Time(offlineMapBean.getCreateTime() + ""));
        viewHolder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(offlineMapBean);
            }
        });
        return convertView;
    }

    private void delete(final OfflineMapBean offlineMapBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("删除离线地图").setMessage("确定删除当前离线地图数据吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list is changed only after the file deletion reports success, so a failed
                // deletion leaves the row in place for another try.
                if (FileUtil.delete(offlineMapBean.getPath())) {
                    ToastUtils.showShort(context, "删除成功");
                    // remove(Object) drops the first element equal to this bean, and
                    // notifyDataSetChanged then makes the ListView query getCount again and rebind
                    // its rows.
                    downloadFileList.remove(offlineMapBean);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(context, "删除失败，请稍后再试");
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            // Needs no code, because pressing any dialog button already closes the dialog.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    static class ViewHolder {
        TextView tvDes;
        TextView tvTitle;
        /**
         * Whatever the layout puts at rl_delete must be a LinearLayout or a subclass of it,
         * because findViewById's result is assigned to this type.
         */
        LinearLayout rlDelete;
    }
}
