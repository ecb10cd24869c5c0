/*
 * Backs a list of NativeLablesBean.Folder rows, binding one recycled row per Folder and writing
 * the user's choices straight back into that Folder. Each row reads three flags from its bean: the
 * edit flag swaps the right arrow for a checkbox, the show flag picks the eye drawable, and the
 * select flag sets the checkbox. Checkbox changes update only the select flag. An eye tap flips
 * the show flag, redraws the whole list and then calls the listener from setOnItemClickListener,
 * which has to be registered before an eye icon is tapped.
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

public class Adapter_Lable_Native_Manage_Folder extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the flag setters called from row listeners change the caller's own
     * Folder objects.
     */
    private List<NativeLablesBean.Folder> lists;
    private OnItemClickListener mItemClickListener;
    public Adapter_Lable_Native_Manage_Folder(Context context, List<NativeLablesBean.Folder> lists){
        this.context=context;
        this.lists=lists;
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
        // The bean is captured by the listeners created below, so each listener edits the Folder
        // bound at this call, not one from an earlier use of the recycled view.
        NativeLablesBean.Folder mFolder=lists.get(position);
        ViewHolder mHolder;
        if (convertView==null){
            convertView=View.inflate(context, R.layout.item_manage_foler,null);
            mHolder=new ViewHolder();
            mHolder.tvFileTitle=convertView.findViewById(R.id.tv_file_name);
            mHolder.tvFileStatue=convertView.findViewById(R.id.tv_file_state);
            mHolder.ivRightArrow=convertView.findViewById(R.id.iv_right_arrow);
            mHolder.checkBox=convertView.findViewById(R.id.checkbox);
            mHolder.ivShow=convertView.findViewById(R.id.iv_show);
            convertView.setTag(mHolder);
        }else {
            mHolder= (ViewHolder) convertView.getTag();
        }
        mHolder.tvFileTitle.setText(mFolder.getFolderName());
        if (mFolder.isStatue()){//是否处于编辑状态
            mHolder.ivRightArrow.setVisibility(View.GONE);
            mHolder.checkBox.setVisibility(View.VISIBLE);
        }else {
            mHolder.ivRightArrow.setVisibility(View.VISIBLE);
            mHolder.checkBox.setVisibility(View.GONE);
        }
        // Captured at bind time, and the eye click writes its negation; this stays correct because
        // notifyDataSetChanged rebinds the row and captures the new value, e.g. show false, a tap
        // sets true, and the rebind reads true and picks pwd_show.
        boolean show=mFolder.isShow();
        if (show){//是否显示隐藏
            mHolder.ivShow.setBackgroundResource(R.drawable.pwd_show);
        }else {
            mHolder.ivShow.setBackgroundResource(R.drawable.pwd_hide);
        }
        //复用的条目不能触发上一个条目的监听
        mHolder.checkBox.setOnCheckedChangeListener(null);
        if (mFolder.isSelect()){//是否选中
            mHolder.checkBox.setChecked(true);
        }else {
            mHolder.checkBox.setChecked(false);
        }
        mHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if (isChecked){
                   mFolder.setSelect(true);
               }else {
                   mFolder.setSelect(false);
               }
            }
        });
        mHolder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFolder.setShow(!show);
                notifyDataSetChanged();
                mItemClickListener.onShowOrNotClick();
            }
        });
        return convertView;
    }

    /**
     * Registers the single callback used by the eye icon; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener){
         this.mItemClickListener=mItemClickListener;
    }

    public interface OnItemClickListener{

       void onShowOrNotClick();
    }
    static class ViewHolder{
        TextView tvFileTitle;
        TextView tvFileStatue;
        ImageView ivRightArrow;
        CheckBox checkBox;
        ImageView ivShow;
    }
}
