/*
 * Feeds a list view with one row per plate, reusing rows through a tagged view holder and filling
 * each with the plate's name and cover picture.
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
import com.selterio.app.bean.YyPlateBean;

import java.util.List;

/**
 * Film/game map plates: cover picture and name. The row click is set by the list screen.
 */
public class Adapter_Entertainment extends BaseAdapter {
    private Context context;
    /**
     * Held, not copied: the count follows this list, so the owner changes it and notifies the
     * adapter.
     */
    private List<YyPlateBean> list;

    public Adapter_Entertainment(Context context, List<YyPlateBean> list) {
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
        YyPlateBean yyPlateBean = list.get(position);
        ViewHolder mHolder;
        // A new row is inflated once and its views looked up once; the holder rides on the row's
        // tag for reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_entertainment, null);
            mHolder = new ViewHolder();
            mHolder.ivPlate = convertView.findViewById(R.id.iv_plate);
            mHolder.tvPlateName = convertView.findViewById(R.id.tv_plate_name);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets both name and picture, since a reused row still shows the plate it held
        // before. Glide replaces any load still pending on the same ImageView, so a slow old cover
        // cannot land on the new row.
        mHolder.tvPlateName.setText(yyPlateBean.getName());
        // The loading picture also stands in when the cover fails to load.
        Glide.with(context).load(yyPlateBean.getImg_url()).apply(new RequestOptions()
                .placeholder(R.drawable.jiazaizhong)
                .error(R.drawable.jiazaizhong)).into(mHolder.ivPlate);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivPlate;
        TextView tvPlateName;
    }
}
