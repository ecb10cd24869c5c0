/*
 * Binds discovery items to RecyclerView cards: each card shows a description, view count, up-vote
 * count and username, and loads the item image and the avatar through Glide with fixed placeholder
 * and error drawables. Taps and long presses on the item image report the bound position to the
 * OnitemClick and OnLongClick callbacks. Those callbacks are attached during binding and only when
 * already set, so they have to be registered before the rows are bound.
 */
package com.selterio.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selterio.app.R;
import com.selterio.app.bean.MapDiscoveryBean;

import java.util.List;

public class Adapter_MapDiscoveryList extends RecyclerView.Adapter<Adapter_MapDiscoveryList.MyViewHolder> {
    /**
     * Kept by reference; getItemCount and binding read it live, so the caller's changes show after
     * a notify call.
     */
    List<MapDiscoveryBean.ListsBean> datas;
    Context context;
    private OnitemClick onitemClick;
    private OnLongClick onLongClick;

    public Adapter_MapDiscoveryList(Context context, List<MapDiscoveryBean.ListsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnitemClickLintener(OnitemClick onitemClick) {
        this.onitemClick = onitemClick;
    }

    public void setOnLongClickListener(OnLongClick onLongClick) {
        this.onLongClick = onLongClick;
    }

    public interface OnitemClick {
        void onItemClick(int position);
    }

    public interface OnLongClick {
        void onLongClick(int position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_map_discovery, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        MapDiscoveryBean.ListsBean item = datas.get(position);
        holder.tvTitle.setText(item.getDescription());
        // Numbers are turned into strings first, since TextView.setText with an int would treat it
        // as a string resource id.
        holder.tvSees.setText(item.getViews() + "");
        holder.tvCollectCount.setText(item.getUp_vote() + "");
        holder.tvUserName.setText(item.getUsername());
        // The placeholder shows while loading and the error drawable on failure; both are the same
        // image here, as with the avatar below using the logo.
        Glide.with(context).load(item.getImg_url()).apply(new RequestOptions()
                .error(R.drawable.jiazaizhong)
                .placeholder(R.drawable.jiazaizhong)).into(holder.photo);
        Glide.with(context).load(item.getAvatar()).apply(new RequestOptions()
                .error(R.drawable.logo)
                .placeholder(R.drawable.logo)).into(holder.nivUserPhoto);
        if (onitemClick != null) {
            holder.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this holder was bound.
                    onitemClick.onItemClick(position);
                }
            });
        }
        if (onLongClick != null) {
            holder.photo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onLongClick.onLongClick(position);
                    // Returning true consumes the long press, so the ordinary click does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the view lookups once per inflated card, so binding only sets content.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView tvTitle; //标题
        TextView tvSees;
        TextView tvUserName;
        TextView tvCollectCount;
        ImageView nivUserPhoto;

        public MyViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.niv_pic);
            tvSees = view.findViewById(R.id.tv_sees);
            tvCollectCount = view.findViewById(R.id.tv_collect_count);
            tvTitle = view.findViewById(R.id.tv_title);
            tvUserName = view.findViewById(R.id.tv_user_name);
            nivUserPhoto = view.findViewById(R.id.niv_user_photo);
        }
    }
}
