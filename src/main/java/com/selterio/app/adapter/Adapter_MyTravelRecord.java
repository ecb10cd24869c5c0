/*
 * Lists the user's recorded trips, and offers delete, show/hide and export actions on each. Each
 * row shows the creation time, distance in metres, duration, start and end place and a visibility
 * icon. getView binds one DataBean per position through a cached ViewHolder and re-attaches all
 * three click listeners every time, so each closure captures the bean now shown in that row.
 * Delete opens a confirmation dialog and then hands the id and user token to the shared
 * MyTravelRecordPresenter, while show/hide goes straight to the presenter. Export asks for a file
 * name, turns the record's road points into one KML line under Constant.dateExportPath and reports
 * the outcome in a toast.
 */
package com.selterio.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.bean.MyTravelRecordResponse;
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.component.dialog.ExportFileDialog;
import com.selterio.app.engine.kml.KMLExportHelper;
import com.selterio.app.engine.kml.MyKmlDocument;
import com.selterio.app.global.Constant;
import com.selterio.app.mvp.my_travel_record.MyTravelRecordPresenter;
import com.selterio.app.utils.ToastUtils;
import com.selterio.app.utils.Tools;
import com.selterio.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class Adapter_MyTravelRecord extends BaseAdapter {
    private Context context;
    private ArrayList<MyTravelRecordResponse.DataBean> mList;
    /**
     * Receives every server-side row action (delete and the visibility toggle); the adapter itself
     * never changes mList after making those calls.
     */
    public MyTravelRecordPresenter mPresenter;

    public Adapter_MyTravelRecord(Context context, ArrayList<MyTravelRecordResponse.DataBean> List, MyTravelRecordPresenter mPresenter) {
        this.context = context;
        this.mList = List;
        this.mPresenter = mPresenter;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final MyTravelRecordResponse.DataBean dataBean = mList.get(i);
        if (view == null) {
            view = View.inflate(context, R.layout.item_travel_record, null);
            viewHolder = new ViewHolder();
            viewHolder.tvRecordCreateTime = view.findViewById(R.id.tv_record_creat_time);
            viewHolder.tvRecordDistance = view.findViewById(R.id.tv_record_distance);
            viewHolder.tvRecordDuringTime = view.findViewById(R.id.tv_record_during_time);
            viewHolder.tvRecordStartPlace = view.findViewById(R.id.tv_record_start_place);
            viewHolder.tvRecordEndPlace = view.findViewById(R.id.tv_record_end_place);
            viewHolder.ivShow = view.findViewById(R.id.iv_show);
            viewHolder.llDelete = view.findViewById(R.id.ll_delete);
            viewHolder.llExport = view.findViewById(R.id.ll_export);
            viewHolder.rlShow = view.findViewById(R.id.rl_show);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The same text conversion as elsewhere: "000" is appended to add_time, turning 1500000000
        // into "1500000000000" before it is formatted.
        String timeStamp = dataBean.getAdd_time() + "000";
        final String createTime = Tools.timeStamp2Time(timeStamp);

        long time = dataBean.getTime();
        // getTime gives the trip duration as a long, and formatLongTime turns it into the display
        // text.
        String duringTime = Tools.formatLongTime(time);
        String start_title = dataBean.getStart_title();
        String end_title = dataBean.getEnd_title();
        int distance = dataBean.getDistance();

        viewHolder.tvRecordCreateTime.setText(createTime);
        // The distance is shown as a raw integer with an "m" suffix, so 1250 displays as "1250m",
        // with no conversion to kilometres.
        viewHolder.tvRecordDistance.setText(distance+"m");
        viewHolder.tvRecordDuringTime.setText(duringTime);
        viewHolder.tvRecordStartPlace.setText(start_title);
        viewHolder.tvRecordEndPlace.setText(end_title);

        // Captured once at bind time. The toggle below sends the opposite of this value, and the
        // icon only changes when getView runs again with fresh data.
        final int is_show = dataBean.getIs_show();
        // Only 1 counts as shown; 0 or any other value draws the hidden icon.
        if (is_show == 1){
            viewHolder.ivShow.setBackgroundResource(R.drawable.pwd_show);
        }else {
            viewHolder.ivShow.setBackgroundResource(R.drawable.pwd_hide);
        }

        //删除
        viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(dataBean.getId());
            }
        });

        //设置是否显示
        viewHolder.rlShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is the requested new state: a row with is_show 1 sends false,
                // and any other value sends true.
                mPresenter.showOrNotShowRecord(UserUtils.getToken(context),dataBean.getId(),is_show != 1);
            }
        });

        //导出
        viewHolder.llExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before its listener is set; the export work runs only after
                // the user confirms a name.
                ExportFileDialog exportFileDialog = new ExportFileDialog(context, Constant.dateExportPath);
                exportFileDialog.show();
                exportFileDialog.setOnClickListener(new ExportFileDialog.OnClickListener() {
                    @Override
                    public void onClick(String rename) {
                        MyKmlDocument myKmlDocument = new MyKmlDocument();
                        List<MyTravelRecordResponse.DataBean.RoadDataBean> road_data = dataBean.getRoad_data();
                        List<UserLabelPostBen.Line> lines = new ArrayList<>();
                        ArrayList<UserLabelPostBen.LineBean> lineBeans = new ArrayList<>();
                        // Each road point becomes one LineBean that holds only its latitude and
                        // longitude, kept in the record's order.
                        for (int i1 = 0; i1 < road_data.size(); i1++) {
                            MyTravelRecordResponse.DataBean.RoadDataBean roadDataBean = road_data.get(i1);
                            UserLabelPostBen.LineBean line = new UserLabelPostBen.LineBean();
                            line.setLat(roadDataBean.getLat());
                            line.setLng(roadDataBean.getLng());
                            lineBeans.add(line);
                        }
                        // All points go into a single Line, so the exported file holds one path
                        // per record; an empty road_data gives a Line with no points.
                        UserLabelPostBen.Line l = new UserLabelPostBen.Line();
                        l.setLineBeans(lineBeans);
                        lines.add(l);
                        // For the name "trip" this builds dateExportPath + "/trip.kml"; the name
                        // is used exactly as typed.
                        String path = Constant.dateExportPath + "/" + rename + ".kml";
                        // Only the lines argument carries data, and nulls are passed for the other
                        // export inputs. The returned flag picks the success or failure toast.
                        boolean exportKML = KMLExportHelper.getInstance().exportKML(context, myKmlDocument, path, null, lines, null);
                        ToastUtils.showShort(context, exportKML? "导出成功,路径："+ path :"导出失败");
                    }
                });
            }
        });
        return view;
    }

    /*
     * 删除弹窗
     * */
    public void delete(final int id) {
        // The dialog cannot be dismissed by tapping outside, so the user must pick a button. The
        // delete request is tied to the negative button, which carries the confirm label, while
        // the positive button only cancels.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定删除当前轨迹记录吗？")
                .setCancelable(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This only sends the request; mList is not changed here, so the row stays
                        // in the list.
                        mPresenter.deleteRecord(id,UserUtils.getToken(context));
                    }
                })
                .setPositiveButton("算了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Caches a row's child views, including the three action containers, for reuse when the row is
     * recycled.
     */
    static class ViewHolder {
        TextView tvRecordCreateTime;
        TextView tvRecordDistance;
        TextView tvRecordDuringTime;
        TextView tvRecordStartPlace;
        TextView tvRecordEndPlace;
        ImageView ivShow;
        LinearLayout llDelete;
        LinearLayout llExport;
        RelativeLayout rlShow;
    }
}
