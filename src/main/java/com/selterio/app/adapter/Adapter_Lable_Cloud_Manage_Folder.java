/*
 * Shows cloud label folders on the management screen using the item_manage_foler row layout.
 * getView fills a reused row from one DataBean in the shared list with the folder name, a checkbox
 * or a right arrow depending on the row's mode, and an eye icon drawn from the is_show code.
 * Checkbox changes are stored in the bean's select flag. An eye tap leaves the bean unchanged and
 * only sends the folder id and the wanted state to the registered OnItemClickListener, so the icon
 * follows whatever that listener changes once the list is rebound.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.bean.LableFilesResponse;

import java.util.List;

public class Adapter_Lable_Cloud_Manage_Folder extends BaseAdapter {
    private Context context;
    private List<LableFilesResponse.DataBean> lists;
    private OnItemClickListener mItemClickListener;
    public interface OnItemClickListener {
        void onShowOrNotClick(int moduleId, boolean isOn);
    }

    public Adapter_Lable_Cloud_Manage_Folder(Context context, List<LableFilesResponse.DataBean> lists) {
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
        final LableFilesResponse.DataBean dataBean = lists.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_manage_foler, null);
            holder = new ViewHolder();
            holder.tvFileTitle = convertView.findViewById(R.id.tv_file_name);
            holder.tvFileStatue =  convertView.findViewById(R.id.tv_file_state);
            holder.ivRightArrow = convertView.findViewById(R.id.iv_right_arrow);
            holder.checkBox = convertView.findViewById(R.id.checkbox);
            holder.ivShow = convertView.findViewById(R.id.iv_show);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFileTitle.setText(dataBean.getName());
        // When statue is true the row is in pick mode and shows the checkbox; when it is false the
        // row shows the arrow for opening the folder.
        boolean statue = dataBean.isStatue();
        if(statue){
            holder.ivRightArrow.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{
            holder.ivRightArrow.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }
        boolean select = dataBean.isSelect();
        // The old listener is removed first because the reused view may still point at another
        // folder's bean, and setChecked would pass this row's value to it.
        holder.checkBox.setOnCheckedChangeListener(null);
        if(select){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        // Read once at bind time; both the icon choice and the click below use this captured code.
        final int is_show = dataBean.getIs_show();
        if(is_show == 1){
            holder.ivShow.setBackgroundResource(R.drawable.pwd_show);
        }else if(is_show == 0){
            holder.ivShow.setBackgroundResource(R.drawable.pwd_hide);
        }

        // Bound after setChecked, so only real taps reach this folder's bean.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    dataBean.setSelect(true);
                }else{
                    dataBean.setSelect(false);
                }
            }
        });

        holder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sent state inverts the captured code: 1 leads to false and 0 leads to true.
                // A code outside those two produces no call.
                if(is_show == 1){
                    mItemClickListener.onShowOrNotClick(dataBean.getId(), false);
                }else if(is_show == 0){
                    mItemClickListener.onShowOrNotClick(dataBean.getId(), true);
                }
            }
        });

        return convertView;
    }

    /**
     * Child views looked up once per inflated row and reused through the view tag.
     */
    static class ViewHolder {
        TextView tvFileTitle;
        TextView tvFileStatue;
        ImageView ivRightArrow;

        ImageView ivShow;
        CheckBox checkBox;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
