/*
 * Shows pending group invitations, with each row giving the group's logo, name, id, invite time,
 * and agree and disagree buttons. getView binds one DataBean per position, loads the logo with
 * Glide and formats the invitation's create_time. Button taps are not handled here. They go to the
 * HandlerInviteCallBack set through setHandlerInviteCallBack, which must be called before any row
 * button is tapped, and they pass the invitation's id and group id.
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
import com.selterio.app.bean.InviteMemberListResponse;
import com.selterio.app.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class Adapter_My_Invite extends BaseAdapter {

    private Context context;
    private List<InviteMemberListResponse.DataBean> list;
    /**
     * Set after construction through setHandlerInviteCallBack; the constructor leaves it null.
     */
    private HandlerInviteCallBack handlerInviteCallBack;

    public Adapter_My_Invite(Context context, List<InviteMemberListResponse.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        if (view == null) {
            view = View.inflate(context, R.layout.item_group_invite, null);
            viewHolder = new ViewHolder();
            viewHolder.ivGroupLogo = view.findViewById(R.id.iv_group_logo);
            viewHolder.tvGroupName = view.findViewById(R.id.tv_group_name);
            viewHolder.tvGroupId = view.findViewById(R.id.tv_group_id);
            viewHolder.tvInviteTime = view.findViewById(R.id.tv_invite_time);
            viewHolder.tvDisagree = view.findViewById(R.id.tv_disagree);
            viewHolder.tvAgree = view.findViewById(R.id.tv_agree);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The listeners below capture this bean, so they are re-created on every bind to match the
        // row's current position.
        final InviteMemberListResponse.DataBean dataBean = list.get(i);
        // The default group logo is shown while the image loads, and it stays if the load fails.
        RequestOptions requestOptions = new RequestOptions().error(R.drawable.group_default_logo).placeholder(R.drawable.group_default_logo);
        // Glide.with(context) ties the request to that context's lifecycle, and into() cancels any
        // earlier load still pending on a recycled ImageView.
        Glide.with(context).load(dataBean.getGroup_image()).apply(requestOptions).into(viewHolder.ivGroupLogo);
        viewHolder.tvGroupName.setText(dataBean.getGroup_name());
        viewHolder.tvGroupId.setText("群组号:" + dataBean.getGroup_id());
        // Appending "000" turns the numeric create_time into a millisecond string, so 1600000000
        // becomes "1600000000000".
        String timeStamp = dataBean.getCreate_time() + "000";
        String inviteTime = Tools.timeStamp2Time(timeStamp);
        viewHolder.tvInviteTime.setText("邀请于"+inviteTime);

        viewHolder.tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes both the invitation record id and its group id to the handler.
                handlerInviteCallBack.onDisagreeClick(dataBean.getId(),dataBean.getGroup_id());
            }
        });

        viewHolder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerInviteCallBack.onAgreeClick(dataBean.getId(),dataBean.getGroup_id());
            }
        });
        return view;
    }

    public void setHandlerInviteCallBack(HandlerInviteCallBack handlerInviteCallBack ){
        this.handlerInviteCallBack = handlerInviteCallBack;
    }

    /**
     * Receives the user's answer to one invitation. The first argument is the invitation's own id
     * and the second is the group id shown in the row.
     */
    public interface HandlerInviteCallBack{
        void onDisagreeClick(int id,String groupId);
        void onAgreeClick(int id,String groupId);
    }

    static class ViewHolder {
        CircleImageView ivGroupLogo;
        TextView tvGroupName;
        TextView tvGroupId;
        TextView tvInviteTime;
        TextView tvDisagree;
        TextView tvAgree;
    }
}
