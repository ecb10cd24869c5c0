/*
 * Lists group members, one reusable row each with a round avatar and the member's id. A missing or
 * failing avatar falls back to the chat logo.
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
import com.selterio.app.bean.IMUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Members of one group: avatar and member id.
 */
public class Adapter_Group_Member extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so getCount follows the caller's list.
     */
    private List<IMUser> list;
    /** 1: the manage page; kept with the group id as the caller passes them */
    private int type;
    private String groupId;

    public Adapter_Group_Member(Context context, List<IMUser> list, int type, String groupId) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.groupId = groupId;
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
        IMUser imUser = list.get(position);
        ViewHolder mHolder;
        // Rows are inflated once and then reused through the holder in their tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_group_member, null);
            mHolder = new ViewHolder();
            mHolder.ivUserImage = convertView.findViewById(R.id.iv_userImage);
            mHolder.tvUserId = convertView.findViewById(R.id.tv_user_id);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Same default avatar as the member row of the group detail page.
        Glide.with(context).load(imUser.getAvatar()).apply(new RequestOptions()
                .error(R.drawable.chat_logo)
                .placeholder(R.drawable.chat_logo)).into(mHolder.ivUserImage);
        // The id is appended to the label, so id 57 gives the label followed by 57. Text and
        // avatar are both set on every bind, so reused rows don't keep an old member.
        mHolder.tvUserId.setText("成员ID:" + imUser.getId());
        return convertView;
    }

    static class ViewHolder {
        /**
         * CircleImageView crops the avatar to a circle.
         */
        CircleImageView ivUserImage;
        TextView tvUserId;
    }
}
