/*
 * Binds discovery posts to grid cells that show a photo loaded through Glide and the post's
 * description as text. Each cell is inflated once and reuses a holder kept in the view's tag. The
 * list belongs to the search screen, which changes it and notifies the adapter.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selterio.app.R;
import com.selterio.app.bean.MapDiscoveryBean;

import java.util.List;

/**
 * Discovery posts in the search page's grid: photo and description.
 */
public class Adapter_Search_Discovery extends BaseAdapter {
    private Context context;
    private List<MapDiscoveryBean.ListsBean> list;

    public Adapter_Search_Discovery(Context context, List<MapDiscoveryBean.ListsBean> list) {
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
        MapDiscoveryBean.ListsBean item = list.get(position);
        ViewHolder mHolder;
        // A new cell is inflated and its two views are found; a recycled cell gets them back from
        // its tag, and both views are filled again below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_discovery, null);
            mHolder = new ViewHolder();
            mHolder.ivDiscoveryPic = convertView.findViewById(R.id.iv_discovery_pic);
            mHolder.tvDiscoveryTitle = convertView.findViewById(R.id.tv_discovery_title);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.tvDiscoveryTitle.setText(item.getDescription());
        // One drawable serves as the placeholder while loading and as the image on failure. Glide
        // cancels an earlier request into the same recycled view, so a cell does not end up with
        // another post's photo.
        Glide.with(context).load(item.getImg_url()).apply(new RequestOptions()
                .error(R.drawable.jiazaizhong)
                .placeholder(R.drawable.jiazaizhong)).into(mHolder.ivDiscoveryPic);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivDiscoveryPic;
        TextView tvDiscoveryTitle;
    }
}
