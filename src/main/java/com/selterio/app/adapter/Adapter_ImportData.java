/*
 * Lists imported KML entries in a BaseAdapter, with each row showing the entry's name, its
 * creation time and a show/hide icon. getView reuses row views through a ViewHolder kept as the
 * view tag and binds one KmlInfo from the shared list. A tap on the icon flips that entry's show
 * flag in the same list, rebinds the whole list and then reports the row position to the listener
 * given to setOnItemClickListener, so that listener has to be set before any icon is tapped.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.bean.KMLInfoBean;
import com.selterio.app.utils.Tools;

import java.util.List;

public class Adapter_ImportData extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so edits the caller makes to this list appear after the next
     * notifyDataSetChanged.
     */
    private List<KMLInfoBean.KmlInfo> lists;
    private OnItemClickListener mItemClickListener;
    public interface OnItemClickListener {
        void onShowClick(int position);
    }

    public Adapter_ImportData(Context context, List<KMLInfoBean.KmlInfo> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final KMLInfoBean.KmlInfo kmlInfo = lists.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_import_data, null);
            holder = new ViewHolder();
            holder.tvFileTitle = convertView.findViewById(R.id.tv_file_name);
            holder.tvFileStatue =  convertView.findViewById(R.id.tv_file_state);
            holder.ivShow = convertView.findViewById(R.id.iv_show);
            holder.tvCreateTime = convertView.findViewById(R.id.tv_file_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFileTitle.setText(kmlInfo.getKmlName());
        // Captured at bind time; it stays current because every click ends in a full rebind that
        // captures it again.
        final boolean show = kmlInfo.isShow();
        if(show){
            holder.ivShow.setBackgroundResource(R.drawable.pwd_show);
        }else{
            holder.ivShow.setBackgroundResource(R.drawable.pwd_hide);
        }

        // The timestamp is turned into a string by concatenating it with an empty string, because
        // the formatting helper takes a string.
        holder.tvCreateTime.setText(Tools.timeStamp2Time(""+kmlInfo.getCreateTime()));

        holder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kmlInfo.setShow(!show);
                // The flag is written before the refresh so the rebind draws the new icon, and the
                // listener then sees the updated entry.
                notifyDataSetChanged();
                mItemClickListener.onShowClick(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvFileTitle;
        TextView tvFileStatue;
        ImageView ivShow;
        TextView tvCreateTime;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
