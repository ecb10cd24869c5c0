/*
 * Lists local label folders, reusing the item_foler row layout to show the folder name, a
 * show/hide icon and either a checkbox or a right arrow. getView binds one Folder from the shared
 * list into a reused row. The checkbox writes the folder's select flag. The show icon flips the
 * folder's show flag, rebinds the list and then calls the listener with no arguments, so that
 * listener must be set before any icon is tapped.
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
import com.selterio.app.bean.NativeLablesBean;

import java.util.List;

public class Adapter_Lable_Native_Folder extends BaseAdapter {
    private Context context;
    private List<NativeLablesBean.Folder> lists;
    private OnItemClickListener mItemClickListener;
    public interface OnItemClickListener {
        void onShowOrNotClick();
    }

    public Adapter_Lable_Native_Folder(Context context, List<NativeLablesBean.Folder> lists) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final NativeLablesBean.Folder folder = lists.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_foler, null);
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
        holder.tvFileTitle.setText(folder.getFolderName());
        // true puts the row in selection mode with the checkbox showing; false shows the right
        // arrow instead.
        boolean statue = folder.isStatue();
        if(statue){
            holder.ivRightArrow.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{
            holder.ivRightArrow.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }

        // Captured at bind time; each click flips this captured value, and the rebind after it
        // captures the new one.
        final boolean show = folder.isShow();
        if(show){
            holder.ivShow.setBackgroundResource(R.drawable.pwd_show);
        }else{
            holder.ivShow.setBackgroundResource(R.drawable.pwd_hide);
        }
        boolean select = folder.isSelect();
        // Cleared before setChecked because a reused row may still hold the listener bound to a
        // different folder, which would otherwise receive this row's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        if(select){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        // Attached last, so only user taps change this folder's select flag.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    folder.setSelect(true);
                }else{
                    folder.setSelect(false);
                }
            }
        });

        holder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                folder.setShow(!show);
                // The flag is set before the refresh so the new icon is drawn. The listener gets
                // no position, so it has to read the folders' flags itself.
                notifyDataSetChanged();
                mItemClickListener.onShowOrNotClick();
            }
        });
        return convertView;
    }

    /**
     * Child views cached per inflated row through the view tag.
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
