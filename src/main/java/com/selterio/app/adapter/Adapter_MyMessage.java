/*
 * Binds a list of message records to rows showing title, content and a formatted time, and reuses
 * row views through a holder kept in each view's tag. The list is held by reference, so its owner
 * changes it and calls notifyDataSetChanged for the rows to follow.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterio.app.R;
import com.selterio.app.bean.ListOfMessage;
import com.selterio.app.utils.Tools;

import java.util.List;

/**
 * Messages of one tab (unread or read): title, content and time. The screen refills the list in
 * place and notifies.
 */
public class Adapter_MyMessage extends BaseAdapter {
    private Context context;
    private List<ListOfMessage.DataBean.Message> list;

    public Adapter_MyMessage(Context context, List<ListOfMessage.DataBean.Message> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count reads the shared list directly, so an item its owner adds or removes shows
        // up after the next notify.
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
        ListOfMessage.DataBean.Message message = list.get(position);
        ViewHolder mHolder;
        // A fresh row is inflated and its three text views are found once; a recycled row gets
        // them back from its tag, which skips the lookups while scrolling.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_message, null);
            mHolder = new ViewHolder();
            mHolder.tvMessageTitle = convertView.findViewById(R.id.tv_message_title);
            mHolder.tvMessageContent = convertView.findViewById(R.id.tv_message_content);
            mHolder.tvMessageTime = convertView.findViewById(R.id.tv_message_time);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvMessageTitle.setText(message.getTitle());
        mHolder.tvMessageContent.setText(message.getContent());
        // create_time is in seconds; "000" makes it milliseconds.
        mHolder.tvMessageTime.setText(Tools.getTimestamp2Time(message.getCreate_time() + "000"));
        return convertView;
    }

    /**
     * Keeps the row's views so that getView can set text without searching the layout again.
     */
    static class ViewHolder {
        TextView tvMessageTitle;
        TextView tvMessageContent;
        TextView tvMessageTime;
    }
}
