/*
 * Lists the overlays of a KML layer (markers, lines and filled shapes) with a title, a type icon
 * and a show/hide icon per row. getView binds one Overlay from the shared list into a reused row
 * and picks a branch by the overlay's runtime type. Each branch sets the type icon, draws the
 * visibility icon from the overlay's current state and attaches a click that calls the
 * setVisiableOnClickListener overload for that type. Those overloads change the overlay and the
 * row's icon directly, with no notifyDataSetChanged, so only the tapped row is redrawn.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterio.app.R;

import java.util.List;

import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;

public class Adapter_Kml_Detail extends BaseAdapter {
    private Context context;
    /**
     * Read by position on every bind; the constructor stores the caller's list, so later changes
     * to it are seen here.
     */
    private List<Overlay> lists;

    public Adapter_Kml_Detail(Context context, List<Overlay> lists) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click handlers below can pass this overlay to the matching toggle.
        final Overlay overlay = lists.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_kml_detail, null);
            holder = new ViewHolder();
            holder.tvFileTitle = convertView.findViewById(R.id.tv_title);
            holder.ivVisiable = convertView.findViewById(R.id.iv_visiable);
            holder.ivType = convertView.findViewById(R.id.iv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (overlay instanceof Marker) {
            final Marker marker = (Marker)overlay;
            String title = marker.getTitle();
            // TextUtils.isEmpty covers both null and "", so a missing title is shown as an empty
            // string instead of reaching setText as null.
            holder.tvFileTitle.setText(TextUtils.isEmpty(title)?"":title);
            holder.ivType.setBackgroundResource(R.drawable.kml_lable_point);
            // holder is assigned in two branches and so cannot be captured by the anonymous
            // listener; this final copy lets the click update this row's own icon.
            final ViewHolder finalHolder = holder;
            // The visibility icon is set from the marker's current state while binding.
            holder.ivVisiable.setBackgroundResource(marker.getAlpha() == 1 ? R.drawable.pwd_show : R.drawable.pwd_hide);
            holder.ivVisiable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The static type of marker chooses the Marker overload at compile time; the
                    // other branches work the same way for their types.
                    setVisiableOnClickListener(marker, finalHolder.ivVisiable);
                }
            });
        } else if (overlay instanceof Polyline) {
            final Polyline polyline = (Polyline)overlay;
            String title = polyline.getTitle();
            holder.tvFileTitle.setText(TextUtils.isEmpty(title)?"":title);
            holder.ivType.setBackgroundResource(R.drawable.kml_lable_line);
            // Lines and shapes take their state from isVisible, while the marker branch above
            // takes it from opacity.
            holder.ivVisiable.setBackgroundResource(polyline.isVisible() ? R.drawable.pwd_show : R.drawable.pwd_hide);
            final ViewHolder finalHolder = holder;
            holder.ivVisiable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setVisiableOnClickListener(polyline, finalHolder.ivVisiable);
                }
            });

        } else if (overlay instanceof Polygon) {
            final Polygon polygon = (Polygon)overlay;
            String title = polygon.getTitle();

            holder.tvFileTitle.setText(TextUtils.isEmpty(title)?"":title);
            holder.ivType.setBackgroundResource(R.drawable.kml_lable_suface);
            holder.ivVisiable.setBackgroundResource(polygon.isVisible() ? R.drawable.pwd_show : R.drawable.pwd_hide);
            final ViewHolder finalHolder = holder;
            holder.ivVisiable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setVisiableOnClickListener(polygon, finalHolder.ivVisiable);
                }
            });

        }

        return convertView;
    }


    /**
     * Switches a marker and its row icon together. At alpha 1 the icon becomes the hidden image
     * and the marker is hidden; at any other alpha both are set to shown.
     */
    private void setVisiableOnClickListener(Marker marker, ImageView ivVisiable){
        // A fully opaque marker is treated as currently shown
        float alpha = marker.getAlpha();
        if(alpha == 1){
            ivVisiable.setBackgroundResource(R.drawable.pwd_hide);
            marker.setVisible(false);
        }else{
            ivVisiable.setBackgroundResource(R.drawable.pwd_show);
            marker.setVisible(true);
        }
    }

    /**
     * Reads the line's visibility once and uses that one value for both the icon and the new
     * state. A visible line gets the hidden icon and becomes invisible, and a hidden line gets the
     * shown icon and becomes visible.
     */
    private void setVisiableOnClickListener(Polyline polyline, ImageView ivVisiable){
        boolean visible = polyline.isVisible();
        if(visible){
            ivVisiable.setBackgroundResource(R.drawable.pwd_hide);
        }else{
            ivVisiable.setBackgroundResource(R.drawable.pwd_show);
        }
        polyline.setVisible(!visible);
    }

    /**
     * Same toggle as for lines, applied to a filled shape.
     */
    private void setVisiableOnClickListener(Polygon polygon, ImageView ivVisiable){
        boolean visible = polygon.isVisible();
        if(visible){
            ivVisiable.setBackgroundResource(R.drawable.pwd_hide);
        }else{
            ivVisiable.setBackgroundResource(R.drawable.pwd_show);
        }
        polygon.setVisible(!visible);
    }
    /**
     * Child views of one row, kept as the view tag so a reused row skips the findViewById lookups.
     */
    static class ViewHolder {
        TextView tvFileTitle;
        ImageView ivVisiable;
        ImageView ivType;

    }

}
