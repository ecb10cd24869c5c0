package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selterio.app.R;

import java.util.List;

/**
 * Icon grid in a point label's info window. The cells are the URLs from LabelconManage, in order;
 * what a tap does (the last cell opens the icon chooser) is up to the caller.
 */
public class Adapter_Label_Icon extends BaseAdapter {
    private Context context;
    private List<String> list;

    public Adapter_Label_Icon(Context context, List<String> list) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_label_icon, null);
            mHolder = new ViewHolder();
            mHolder.ivLabelIcon = convertView.findViewById(R.id.iv_label_icon);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(list.get(position)).apply(new RequestOptions()
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)).into(mHolder.ivLabelIcon);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivLabelIcon;
    }
}
