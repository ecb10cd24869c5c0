/*
 * Lists a user's label files, each row showing a title, a time line, a show/hide icon and either a
 * selection checkbox or a right arrow. getView binds one UserLabelPostBen from the shared list
 * into a reused row. The checkbox keeps the bean's select flag in step with the box. The show icon
 * flips the bean's show flag, rebinds the list and then, if a listener was given through
 * setOnItemClickListener, reports the row position to it.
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
import com.selterio.app.bean.UserLabelPostBen;
import com.selterio.app.utils.Tools;

import java.util.List;

public class Adapter_Lable_File extends BaseAdapter {
    private Context context;
    private List<UserLabelPostBen> lists;
    private OnItemClickListener mItemClickListener;
    public interface OnItemClickListener {
        void onShowOrNotClick(int position);
    }

    public Adapter_Lable_File(Context context, List<UserLabelPostBen> lists) {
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
        final UserLabelPostBen userLabelPostBen = lists.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_file, null);
            holder = new ViewHolder();
            holder.tvFileTitle = convertView.findViewById(R.id.tv_file_name);
            holder.tvFileStatue =  convertView.findViewById(R.id.tv_file_state);
            holder.ivRightArrow = convertView.findViewById(R.id.iv_right_arrow);
            holder.tvCreateTime = convertView.findViewById(R.id.tv_file_time);
            holder.ivShow = convertView.findViewById(R.id.iv_show);
            holder.checkBox =  convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFileTitle.setText(userLabelPostBen.getTitle());
        // statue selects the row's mode: true shows the checkbox for picking files, and false
        // shows the arrow instead.
        boolean statue = userLabelPostBen.isStatue();
        if(statue){
            holder.ivRightArrow.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{
            holder.ivRightArrow.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }
        // A reused row keeps the previous row's listener, so it is removed before setChecked.
        // Otherwise binding would store this row's state in another file's bean.
        holder.checkBox.setOnCheckedChangeListener(null);
        boolean select = userLabelPostBen.isSelect();
        if(select){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }
        long addTime = userLabelPostBen.getAdd_time();
        // The add time is joined to an empty string so the formatter can take it, and the result
        // gets a fixed label prefix.
        holder.tvCreateTime.setText("时间:"+Tools.timeStamp2Time(""+addTime));
        // Captured at bind time; the click flips this value, and the rebind that follows each
        // click captures it again.
        final boolean show = userLabelPostBen.isShow();
        if(show){
            holder.ivShow.setBackgroundResource(R.drawable.pwd_show);
        }else{
            holder.ivShow.setBackgroundResource(R.drawable.pwd_hide);
        }

        // Set after the checked state, so binding itself changes no bean; user taps update this
        // row's file.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        userLabelPostBen.setSelect(true);
                    }else{
                        userLabelPostBen.setSelect(false);
                    }
            }
        });

        holder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userLabelPostBen.setShow(!show);
                // The bean is updated before the refresh, so the rebind draws the new icon for
                // this row.
                notifyDataSetChanged();

                // The listener is optional here; with none set, the toggle still changes the bean
                // and the icon.
                if(mItemClickListener != null){
                    mItemClickListener.onShowOrNotClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Per-row child views, found once when the row is inflated and reused through the view tag.
     */
    static class ViewHolder {
        TextView tvFileTitle;
        TextView tvFileStatue;
        ImageView ivRightArrow;
        TextView tvCreateTime;
        ImageView ivShow;
        CheckBox checkBox;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
