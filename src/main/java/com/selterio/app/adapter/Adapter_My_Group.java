/*
 * Binds group records to rows with a logo loaded through Glide, a name, a number, a description
 * and a button whose label and action depend on whether the group is open. A tap on that button
 * goes out through StartGroupCallBack with the row position, and the registered screen does the
 * start or close work. The list is shared with that screen and redrawn when it notifies.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selterio.app.R;
import com.selterio.app.bean.GroupDetailBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The user's groups: logo, name, number, introduction and a start/close button that reports the
 * row to the callback.
 */
public class Adapter_My_Group extends BaseAdapter {
    private Context context;
    private List<GroupDetailBean> list;
    /**
     * No default: setStartGroupCallBack must be called before the button can be tapped.
     */
    private StartGroupCallBack startGroupCallBack;

    public Adapter_My_Group(Context context, List<GroupDetailBean> list) {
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

    /**
     * position is final because the button's click listener captures it and hands it to the
     * callback.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final GroupDetailBean groupDetailBean = list.get(position);
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_group, null);
            mHolder = new ViewHolder();
            mHolder.ivGroupLogo = convertView.findViewById(R.id.iv_group_logo);
            mHolder.tvGroupName = convertView.findViewById(R.id.tv_group_name);
            mHolder.tvGroupId = convertView.findViewById(R.id.tv_group_id);
            mHolder.tvGroupDes = convertView.findViewById(R.id.tv_group_des);
            mHolder.tvGroupStatue = convertView.findViewById(R.id.tv_group_statue);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The default group logo serves both as the placeholder while loading and as the image
        // shown when the load fails. Glide also replaces any load still pending on a recycled
        // view.
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.group_default_logo).placeholder(R.drawable.group_default_logo);
        Glide.with(context).load(groupDetailBean.getImage()).apply(requestOptions).into(mHolder.ivGroupLogo);
        mHolder.tvGroupName.setText(groupDetailBean.getGroup_name());
        // The group number is shown after a fixed text label.
        mHolder.tvGroupId.setText("群组号:" + groupDetailBean.getGroup_id());
        mHolder.tvGroupDes.setText(groupDetailBean.getDes());
        // An opened group offers to close, any other to start.
        final boolean open = groupDetailBean.isOpen();
        mHolder.tvGroupStatue.setText(open ? "关闭" : "开启");
        // A new listener is set on every bind, since a recycled row would otherwise still act on
        // the open state and position of the item it showed before.
        mHolder.tvGroupStatue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    startGroupCallBack.onClose(position);
                } else {
                    startGroupCallBack.onStart(position);
                }
            }
        });
        return convertView;
    }

    /**
     * This must be called before any start or close button is tapped, because the listener reads
     * this field at tap time.
     */
    public void setStartGroupCallBack(StartGroupCallBack startGroupCallBack) {
        this.startGroupCallBack = startGroupCallBack;
    }

    /**
     * Receives the list position of the row whose button was tapped.
     */
    public interface StartGroupCallBack {
        void onStart(int position);

        void onClose(int position);
    }

    static class ViewHolder {
        CircleImageView ivGroupLogo;
        TextView tvGroupName;
        TextView tvGroupId;
        TextView tvGroupDes;
        TextView tvGroupStatue;
    }
}
