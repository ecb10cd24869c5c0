/*
 * Backs a RecyclerView grid of compass pictures plus an optional add cell. getItemCount and
 * getItemViewType decide whether the last position is the add cell. onBindViewHolder turns that
 * cell into the upload button and every other cell into a picture with either a default badge or a
 * delete button. Taps go out through two listeners: the add listener from the constructor and the
 * item listener, which gets the holder's current position.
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
import com.luck.picture.lib.entity.LocalMedia;
import com.selterio.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the user's compass pictures. While fewer than selectMax are shown, one more cell at the
 * end adds a picture; so the picture cells keep the positions of the list.
 */
public class Adapter_Luopan_GridImage extends RecyclerView.Adapter<Adapter_Luopan_GridImage.ViewHolder> {
    /**
     * Both view types use the same layout and holder; the type only picks how a cell is bound.
     */
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;
    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper limit of pictures; at the limit the add cell is dropped.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onDeleteClick(int position);
    }

    public Adapter_Luopan_GridImage(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * The list is kept, not copied, so the caller refills it and calls notifyDataSetChanged.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * Takes effect on the next count, so call notifyDataSetChanged after changing it.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * For 3 pictures with a limit of 9 the count is 4 and position 3 is the add cell; with 9
     * pictures it is 9 and no cell adds more.
     */
    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the only position equal to the list size, which exists only while the
        // count exceeds the size.
        if (position == list.size()) {
            return TYPE_ADD;
        }
        return TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_luopan_grid, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A recycled picture cell can come back as the add cell, so the image and both labels are
        // reset here.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivLuopan.setImageResource(R.drawable.upload_photo);
            holder.tvDelete.setVisibility(View.GONE);
            holder.tvDefault.setVisibility(View.GONE);
            holder.ivLuopan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // The add cell has no list entry, so binding stops before list.get.
            return;
        }
        LocalMedia media = list.get(position);
        Glide.with(context).load(media.getPath()).apply(new RequestOptions()
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)).into(holder.ivLuopan);
        // A checked picture is a default compass of the server; only the user's own pictures get
        // a delete button.
        if (media.isChecked()) {
            holder.tvDefault.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.tvDefault.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        // The position is read at tap time, so it stays right after the list changes.
        holder.ivLuopan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
        // Delete reports the position only; removing the picture from the list and notifying is
        // the listener's job.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Holds the picture and the two overlays, found once per inflated cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLuopan;
        TextView tvDelete;
        TextView tvDefault;

        public ViewHolder(View view) {
            super(view);
            ivLuopan = view.findViewById(R.id.iv_luopan);
            tvDelete = view.findViewById(R.id.tv_delete);
            tvDefault = view.findViewById(R.id.tv_default);
        }
    }
}
