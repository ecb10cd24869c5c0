/*
 * Fills a grid with one cell per story of a map point, loading each story's background picture
 * into a reused cell. A placeholder shows while the picture loads and stays if the load fails.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selterio.app.R;
import com.selterio.app.bean.YyPlatePointStoryBean;

import java.util.List;

/**
 * Grid of the stories (films, games) of one map point, each shown by its background picture.
 */
public class Adapter_Figure_Movie_Game extends BaseAdapter {
    private Context context;
    /**
     * The caller's list itself; changes need notifyDataSetChanged.
     */
    private List<YyPlatePointStoryBean> list;

    public Adapter_Figure_Movie_Game(Context context, List<YyPlatePointStoryBean> list) {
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
        YyPlatePointStoryBean storyBean = list.get(position);
        ViewHolder mHolder;
        // Cells are inflated only when the grid has none to reuse; the holder is kept in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_figure_movie_game, null);
            mHolder = new ViewHolder();
            mHolder.ivBackimg = convertView.findViewById(R.id.iv_backimg);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Each bind starts a new load, and Glide cancels the one still pending on this ImageView,
        // so an earlier story's picture does not replace this one.
        Glide.with(context).load(storyBean.getBackimg()).apply(new RequestOptions()
                .placeholder(R.drawable.jiazaizhong)
                .error(R.drawable.jiazaizhong)).into(mHolder.ivBackimg);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivBackimg;
    }
}
